package unnamed;

import java.io.IOException;
import java.io.InterruptedIOException;
import kotlin.jvm.internal.Intrinsics;

/** Reads data of a {@link u61} stream. */
public final class PipeSource implements i33 {
  public final u61 source;

  public final long limit;

  /**
   * pending is never used in this class. buffer holds the bytes that f() hands out.
   */
  public final gr pending = new gr();

  public final gr buffer = new gr();

  public boolean finished;
  public boolean closed;

  public PipeSource(u61 source, long limit, boolean finished) {
    this.source = source;
    this.limit = limit;
    this.finished = finished;
  }

  /**
   * Reports consumed or discarded bytes to source.b.v. read() calls it for what was read and
   * close() for what was dropped.
   */
  public void release(long byteCount) {
    byte[] emptyBytes = rp3.a;
    source.b.v(byteCount);
  }

  @Override
  public void close() {
    // The buffer is emptied and waiting readers are woken while the source lock is held. A woken
    // reader then sees closed and throws. release() and source.a() run after the lock is let go.
    long bytesDiscarded;
    synchronized (source) {
      closed = true;
      bytesDiscarded = buffer.f;
      buffer.skip(bytesDiscarded);
      source.notifyAll();
    }
    if (bytesDiscarded > 0) {
      release(bytesDiscarded);
    }
    source.a();
  }

  @Override
  public long f(long byteCount, gr sink) {
    try {
      Intrinsics.checkNotNullParameter(sink, "sink");
      if (byteCount < 0L) throw new IllegalArgumentException(Intrinsics.stringPlus("byteCount < 0: ", byteCount).toString());

      long bytesRead;
      IOException errorCause;
      boolean waited;

      do {
        // Wait until data is available or the stream has ended.
        synchronized (source) {
          // h() is paired with k() in the finally block, so it is undone on every exit, including
          // a throw or an interrupt.
          source.k.h();
          try {
            // Once the stream is finished, a source error is ignored and an empty buffer reads as
            // end of stream.
            if (source.f() == null || finished) {
              errorCause = null;
            } else {
              errorCause = source.n;
              if (errorCause == null) {
                wo0 errorCode = source.f();
                Intrinsics.checkNotNull(errorCode);
                errorCause = new m53(errorCode);
              }
            }

            if (closed) throw new IOException("stream closed");

            waited = false;
            if (buffer.f > 0L) {
              bytesRead = buffer.f(Math.min(byteCount, buffer.f), sink);
              source.c += bytesRead;
              long totalBytesRead = source.c - source.d;

              // Report consumed bytes once they reach half of the threshold.
              if (errorCause == null && totalBytesRead >= source.b.t.a() / 2) {
                source.b.E(source.a, totalBytesRead);
                source.d = source.c;
              }
            } else {
              // The loop blocks only when the buffer is empty, the stream is not finished and
              // there is no error. After a notifyAll it checks the buffer again.
              if (!finished && errorCause == null) {
                try {
                  source.wait();
                  waited = true;
                } catch (InterruptedException ie) {
                  Thread.currentThread().interrupt();
                  throw new InterruptedIOException();
                }
              }
              bytesRead = -1L;
            }

          } finally {
            source.k.k();
          }
        }
      } while (waited);

      if (bytesRead != -1L) {
        release(bytesRead);
        return bytesRead;
      }

      if (errorCause != null) throw errorCause;

      // No data was found.
      return -1L;
    } catch (Throwable thrown) {
      // Rethrows checked IOExceptions unchanged, even though f() does not declare them.
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public ch3 c() {
    return source.k;
  }

  /** Rethrows a checked exception without declaring it. */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
