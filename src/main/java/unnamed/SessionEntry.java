/*
 * Keeps one engine session's id, handle and model together with two fields read across threads:
 * the worker now generating, held in an AtomicReference, and a volatile closed flag.
 */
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
    public final NativeLlamaCpp.Session session;
    // The model the session holds; LlamaService.release lets go of it.
    public final NativeLlamaCpp.Model model;
    /**
     * Null while no generation runs; AtomicReference lets threads set or clear it without a lock.
     */
    public final AtomicReference<GenerationWorker> runningWorker = new AtomicReference<>();
    public volatile boolean closed;

    public SessionEntry(int id, NativeLlamaCpp.Session session, NativeLlamaCpp.Model model) {
        this.id = id;
        this.session = session;
        this.model = model;
    }
}
