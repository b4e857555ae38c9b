/*
 * Reads a file through a random-access handle that several sources can share, each keeping its own
 * position. The handle's lock guards the count of open streams, and the seek and read run
 * synchronized on the handle so reads from different sources don't interleave. Data is written
 * straight into the sink's segments, and the position advances only by the bytes read. The file
 * itself closes only when the last stream of an already closed handle closes.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.locks.ReentrantLock;
import kotlin.jvm.internal.Intrinsics;

public final class FileSource implements ReadableSource {
    public boolean closed;
    public final RandomAccessHandle handle;
    /**
     * File offset of the next read, starting at the value given to the constructor.
     */
    public long position;

    public FileSource(RandomAccessHandle handle, long position) {
        this.handle = handle;
        this.position = position;
    }

    @Override
    public final IoTimeout timeout() {
        return IoTimeout.NONE;
    }

    @Override
    public final void close() throws IOException {
        RandomAccessHandle handle = this.handle;
        // A second close returns here, so the open stream count is decremented only once per
        // source.
        if (this.closed) {
            return;
        }
        this.closed = true;
        ReentrantLock lock = handle.lock;
        lock.lock();
        try {
            // The file is closed only by the last stream of an already closed handle
            if (--handle.openStreamCount != 0) {
                return;
            }
            if (!handle.closed) {
                return;
            }
        } finally {
            lock.unlock();
        }
        // Closing runs outside the lock but synchronized on the handle, so it cannot overlap a
        // seek and read in progress.
        synchronized (handle) {
            handle.file.close();
        }
    }

    @Override
    public final long read(long byteCount, SegmentedBuffer sink) {
        try {
            Intrinsics.checkNotNullParameter(sink, "sink");
            if (this.closed) {
                throw new IllegalStateException("closed");
            }
            RandomAccessHandle handle = this.handle;
            long start = this.position;
            // A closed source fails before byteCount is checked.
            if (byteCount < 0L) {
                throw new IllegalArgumentException("byteCount < 0: " + byteCount);
            }
            // end is exclusive: position 100 with byteCount 50 reads offsets 100 to 149.
            long end = byteCount + start;
            long current = start;
            long result;
            while (true) {
                if (current < end) {
                    BufferSegment segment = sink.writableSegment(1);
                    byte[] data = segment.data;
                    int limit = segment.limit;
                    // Each round is capped by the free space in an 8192-byte segment: with limit
                    // 8000 and 500 bytes wanted, 192 are read this round.
                    int toRead = (int) Math.min(end - current, 8192 - limit);
                    int bytesRead;
                    // The handle's file pointer is shared, so the seek and read must run as one
                    // step.
                    synchronized (handle) {
                        Intrinsics.checkNotNullParameter(data, "array");
                        handle.file.seek(current);
                        bytesRead = 0;
                        // Fills toRead bytes unless end of file comes first; a partial fill keeps
                        // its count, and end of file with nothing read gives -1.
                        while (bytesRead < toRead) {
                            int read = handle.file.read(data, limit + bytesRead, toRead - bytesRead);
                            if (read != -1) {
                                bytesRead += read;
                                continue;
                            }
                            if (bytesRead == 0) {
                                bytesRead = -1;
                            }
                            break;
                        }
                    }
                    // Bytes read are counted in the segment, the offset and the sink size
                    // together.
                    if (bytesRead != -1) {
                        segment.limit += bytesRead;
                        long count = bytesRead;
                        current += count;
                        sink.size += count;
                        continue;
                    }
                    // Release the segment again if nothing was written into it
                    if (segment.pos == segment.limit) {
                        sink.head = segment.pop();
                        SegmentRecycler.recycle(segment);
                    }
                    // End of file in the first round gives -1; later, the bytes read so far are
                    // returned. Example: with 3000 bytes left and 5000 asked, the call returns
                    // 3000 and the next call returns -1.
                    if (start == current) {
                        result = -1L;
                        break;
                    }
                }
                // Reached when end is hit or when end of file follows some reading; byteCount 0
                // returns 0 without touching the sink.
                result = current - start;
                break;
            }
            if (result != -1L) {
                // A -1 result leaves the position unchanged.
                this.position += result;
            }
            return result;
        } catch (Throwable thrown) {
            // Anything thrown, including checked I/O exceptions, is rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows checked I/O exceptions without declaring them. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
