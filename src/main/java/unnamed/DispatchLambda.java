package unnamed;

import com.prisarex.lmplayground.inference.LlamaService;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/**
 * Each id selects one of the bodies below, and the receiver is cast to the type that body expects.
 * A mismatched id and receiver pair fails with ClassCastException only when invoked.
 */
public final class DispatchLambda implements tz0 {
    public final int id;
    public final Object receiver;

    // the first argument is ignored
    public DispatchLambda(int tag, int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }

    public DispatchLambda(int id, Object receiver) {
        this.id = id;
        this.receiver = receiver;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.id) {
            case 9: {
                LlamaService service = (LlamaService) this.receiver;
                Integer slotId = (Integer) p1;
                GenerationWorker w = (GenerationWorker) p2;
                SessionEntry entry = (SessionEntry) service.sessions.get(slotId);
                if (entry != null) {
                    AtomicReference callback = entry.callback;
                    // clear the reference only while it still holds this callback
                    while (!callback.compareAndSet(w, null) && callback.get() == w) {}
                    // The two-argument remove succeeds only while the slot still maps to this
                    // entry, so only one caller destroys the handle and releases the resource.
                    if (entry.closed && service.sessions.remove(Integer.valueOf(entry.id), entry)) {
                        entry.handle.destroy();
                        service.release(entry.resource);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("Unknown id " + this.id);
        }
    }
}
