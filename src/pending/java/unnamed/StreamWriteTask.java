/*
 * Runs one frame write as a task: call hands the stored stream id and frame to the writer's
 * frameWriter, and an IOException goes to the writer's handleFailure instead of escaping.
 */
package unnamed;

import java.io.IOException;

public final class StreamWriteTask extends BaseTask {

    public final StreamWriter writer;
    public final int streamId;

    public final FrameData frame;

    public StreamWriteTask(String name, StreamWriter writer, int streamId, FrameData frame) {
        super(name, true);
        this.writer = writer;
        this.streamId = streamId;
        this.frame = frame;
    }

    /**
     * Returns -1 whether or not the write succeeded.
     */
    @Override
    public final long call() {
        StreamWriter streamWriter = this.writer;
        try {
            int i = this.streamId;

            FrameData frame = this.frame;
            streamWriter.frameWriter.writeFrame(i, frame);
        } catch (IOException e) {
            // Only IOException is caught, so other exceptions still propagate out of call.
            streamWriter.handleFailure(e);
        }
        return -1L;
    }
}
