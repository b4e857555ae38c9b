/*
 * Acts as a two-argument function whose branch is picked by the id fixed at construction, with the
 * receiver carrying the data that branch needs. Ids 4, 12 and 11 are composable content: the first
 * argument is the Composer and the second the changed bitmask. Each of these renders text from the
 * receiver unless the composer may skip: a low-memory warning, a previously used model, or a chat
 * message drawn from markdown. Id 9 is a worker-finished callback on a LlamaService, taking a slot
 * id and the worker that finished. Any other id throws.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.AnnotatedString;

import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.inference.LlamaService;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DispatchLambda implements Function2<Object, Object, Object> {
    /**
     * Selects the branch in invoke; only 4, 9, 11 and 12 are handled.
     */
    public final int id;
    /**
     * invoke casts this to the type its branch expects, so a receiver of another type fails with
     * ClassCastException.
     */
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
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer also reports that it may skip.
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    // The warning is formatted with two arguments, the event's required memory and
                    // its available memory, in that order.
                    MaterialText.text(StringResources_androidKt.stringResource(R.string.low_ram_warning_message,
                            new Object[]{event.requiredMemory, event.availableMemory}, composer, 0), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    // A skipped call still has to close its group so the composition stays
                    // aligned.
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 12: {
                Pair pair = (Pair) this.receiver;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    // Only the pair's first element is formatted into the string.
                    MaterialText.text(StringResources_androidKt.stringResource(R.string.previously_used_model, new Object[]{pair.getFirst()}, composer, 0), null, 0L, 0L, null,
                            null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 262142);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 11: {
                ChatMessage message = (ChatMessage) this.receiver;
                Composer composer = (Composer) p1;
                int changed = (Integer) p2;
                if (((changed & 3) != 2 || !composer.getSkipping())) {
                    // The message is converted to styled text first, so the nested lambda only has
                    // to draw it.
                    AnnotatedString content = MarkdownRenderer.toAnnotatedString(message.content, true, composer);
                    ProvidableCompositionLocal local = ContentColorLocal.local;
                    // The scheme's onPrimary color becomes the content color seen by the nested
                    // lambda that draws the converted text.
                    long color = ((SchemeColors) composer.consume(ThemeLocals.colorScheme)).onPrimary;
                    CompositionLocalKt.CompositionLocalProvider(local.provides(new PackedColor(color)), (Function2) ComposableLambdaKt.rememberComposableLambda(-798223866, true, new AnnotatedTextContent(content, 1), composer, 0), composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 9: {
                LlamaService service = (LlamaService) this.receiver;
                Integer slotId = (Integer) p1;
                GenerationWorker worker = (GenerationWorker) p2;
                SessionEntry entry = (SessionEntry) service.sessions.get(slotId);
                // A missing entry means the slot is already gone, so the call does nothing.
                if (entry != null) {
                    // If a different worker is already stored, the loop exits and leaves that
                    // worker in place.
                    AtomicReference running = entry.runningWorker;
                    // clear the reference only while it still holds this worker
                    while (!running.compareAndSet(worker, null) && running.get() == worker) {}
                    // The two-argument remove succeeds only while the slot still maps to this
                    // entry, so only one caller destroys the session and releases the model.
                    if (entry.closed && service.sessions.remove(Integer.valueOf(entry.id), entry)) {
                        entry.session.destroy();
                        service.release(entry.model);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Reached only when the object was built with an id that has no branch.
                throw new IllegalArgumentException("Unknown id " + this.id);
        }
    }
}
