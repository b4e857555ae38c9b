package unnamed;

import java.io.IOException;

public final class StreamWriteTask extends BaseTask {

    public final StreamWriter writer;
    public final int streamId;

    public final FrameData frame;

    public StreamWriteTask(String string, StreamWriter streamWriter, int i, FrameData frameData) {
        super(string, true);
        this.writer = streamWriter;
        this.streamId = i;
        this.frame = frameData;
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
            streamWriter.handleFailure(e);
        }
        return -1L;
    }
}
