/*
 * Timeout hook for a StreamChannel. When the timeout fires, the stream is closed with CANCEL and a
 * ping is queued on the shared connection, unless a ping is still unanswered. checkTimeout turns
 * an elapsed timeout reported by exit() into a SocketTimeoutException.
 */
package unnamed;

import java.net.SocketTimeoutException;

public final class PingWatchdog extends TimeoutBase {
    public final StreamChannel stream;

    public PingWatchdog(StreamChannel stream) {
        this.stream = stream;
    }

    @Override // unnamed.TimeoutBase
    public final void onTimeout() {
        this.stream.closeLater(StreamError.CANCEL);
        MultiplexConnection connection = this.stream.connection;
        synchronized (connection) {
            long received = connection.pongsReceived;
            long sent = connection.pingsSent;
            // With 3 pings sent and 2 pongs received, no new ping is sent. With 3 and 3, the sent
            // count becomes 4 and the pong deadline is set 1 second (1,000,000,000 ns) ahead.
            // These counters change under the connection's lock, and the task is scheduled after
            // the lock is released.
            if (received < sent) {
                return;
            }
            connection.pingsSent = sent + 1L;
            connection.pongDeadlineNs = System.nanoTime() + 1000000000;
        }
        WorkQueue queue = connection.taskQueue;
        String taskName = LangUtils.concat(connection.name, " ping");
        queue.schedule(new PingTask(taskName, connection, 0), 0L);
    }

    public final void checkTimeout() throws SocketTimeoutException {
        if (exit()) {
            throw new SocketTimeoutException("timeout");
        }
    }
}
