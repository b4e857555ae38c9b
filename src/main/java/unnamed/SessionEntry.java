package unnamed;

import com.prisarex.llamacpp.jni.NativeLlamaCpp;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A session of LlamaService: the engine's session, the model it holds, and the generation running
 * on it. Once closed, whoever sees no generation running destroys it (LlamaService.destroySession
 * or the finished generation, DispatchLambda 9).
 */
public final class SessionEntry {
    public final int id;
    public final NativeLlamaCpp.Session handle;
    // The model the session holds; LlamaService.release lets go of it.
    public final NativeLlamaCpp.Model resource;
    public final AtomicReference<GenerationWorker> callback = new AtomicReference<>();
    public volatile boolean closed;

    public SessionEntry(int id, NativeLlamaCpp.Session handle, NativeLlamaCpp.Model resource) {
        this.id = id;
        this.handle = handle;
        this.resource = resource;
    }
}
