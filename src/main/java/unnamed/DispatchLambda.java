package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.AnnotatedString;

import com.prisarex.lmplayground.R;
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
            case 4: {
                LowMemoryEvent event = (LowMemoryEvent) this.receiver;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    MaterialText.text(b81.F(R.string.low_ram_warning_message,
                            new Object[]{event.requiredMemory, event.availableMemory}, composer), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return uo3.a;
            }
            case 12: {
                d92 pair = (d92) this.receiver;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    MaterialText.text(b81.F(R.string.previously_used_model, new Object[]{pair.e}, composer), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return uo3.a;
            }
            case 11: {
                ChatMessage message = (ChatMessage) this.receiver;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    AnnotatedString content = MarkdownRenderer.b(message.text, true, composer);
                    ProvidableCompositionLocal local = ContentColorLocal.local;
                    long color = ((SchemeColors) composer.consume(uy.a)).onPrimary;
                    jw3.g(local.provides(new PackedColor(color)), ff1.T(-798223866, new du1(content, 1), composer), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                return uo3.a;
            }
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
