/*
 * Item content for one row of a lazy list of models. It reads the ModelEntry at the given index
 * and renders a model row. The click action passed to the row is remembered and rebuilt only when
 * the shared action, frameFunction or the entry itself changes, so recompositions reuse one
 * instance.
 */
package unnamed;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;

import java.util.ArrayList;

import kotlin.Unit;

public final class ListItemLambda implements QuadFunction {
    public final ArrayList items;
    public final Action action;
    public final FrameFunction frameFunction;

    public ListItemLambda(ArrayList items, Action action, FrameFunction frameFunction) {
        this.items = items;
        this.action = action;
        this.frameFunction = frameFunction;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        LazyItemScope scope = (LazyItemScope) p1;
        int index = ((Number) p2).intValue();
        Composer composer = (Composer) p3;
        int changed = ((Number) p4).intValue();
        int flags;
        // When the caller did not say whether the scope changed (bits 2 and 4 both clear), the
        // composer is asked: 4 means changed, 2 means unchanged.
        if ((changed & 6) == 0) {
            flags = (composer.changed(scope) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The same for the index in bits 16 and 32: 32 changed, 16 unchanged.
        if ((changed & 48) == 0) {
            flags |= composer.changed(index) ? 32 : 16;
        }
        // 147 masks bits 1, 2, 16 and 128; the value 146 means scope and index are both known
        // unchanged and bit 1 is clear, and only then, while the composer is skipping, is the body
        // skipped.
        if ((flags & 147) != 146 || !composer.getSkipping()) {
            // The index must be valid for items, or get throws.
            ModelEntry entry = (ModelEntry) this.items.get(index);
            composer.startReplaceGroup(-2040200);
            ModelRef model = entry.model;
            boolean enabled = entry.enabled;
            Action action = this.action;
            boolean actionChanged = composer.changed(action);
            FrameFunction frameFunction = this.frameFunction;
            boolean changedInputs = actionChanged | composer.changed(frameFunction) | composer.changedInstance(entry);
            // A new ModelRowAction is stored only when an input changed or nothing was remembered
            // yet.
            Object remembered = composer.rememberedValue();
            if (changedInputs || remembered == Composer.Companion.getEmpty()) {
                remembered = new ModelRowAction(action, frameFunction, entry, 0);
                composer.updateRememberedValue(remembered);
            }
            AppFunctions.modelRow(model, enabled, (Action) remembered, entry.active, entry.toggle, composer, 0);
            composer.endReplaceGroup();
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
