/*
 * Carries one request's id, session, client listener and completion callback between the service
 * and the worker thread that runs it.
 */
package unnamed;

import com.prisarex.llamacpp.ILlamaGenerationCallback;
import com.prisarex.llamacpp.jni.NativeLlamaCpp;

import java.util.concurrent.CountDownLatch;
import kotlin.jvm.functions.Function2;

/**
 * One generation request of LlamaService, run by TaskRunnable kind 10 on a worker thread. It
 * starts once the service has published it as the session's running generation, and reports to
 * onFinished (DispatchLambda 9) with (id, this) when done.
 */
public final class GenerationWorker {
    /**
     * A one-shot gate: with a count of 1, a single countDown releases every thread waiting on it.
     */
    public final CountDownLatch publishLatch = new CountDownLatch(1);
    public final int id;
    public final NativeLlamaCpp.Session session;
    public final ILlamaGenerationCallback listener;
    public final Function2<Object, Object, Object> onFinished;
    /**
     * volatile, so a cancel set on another thread is seen by the generating thread without
     * locking. GenerationCallback sets it after a RemoteException.
     */
    public volatile boolean cancelled;

    public GenerationWorker(int id, NativeLlamaCpp.Session session, ILlamaGenerationCallback listener,
            Function2<Object, Object, Object> onFinished) {
        this.id = id;
        this.session = session;
        this.listener = listener;
        this.onFinished = onFinished;
    }
}
