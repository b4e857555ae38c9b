/*
 * Holds a dispatcher, a handler, an active flag, a lock and a pending sz1 that starts on a 16-slot
 * tt3 array.
 */
package unnamed;

public final class SuspendQueue {
    public final fl1 dispatcher;
    public final a4 handler;
    public boolean active;
    public final Object lock;
    public final sz1 pending;

    public SuspendQueue(fl1 dispatcher, a4 handler) {
        this.dispatcher = dispatcher;
        this.handler = handler;
        this.lock = new Object();
        this.pending = new sz1(new tt3[16]);
    }
}
