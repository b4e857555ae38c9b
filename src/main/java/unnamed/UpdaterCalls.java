/*
 * Reimplements Compose's node Updater for Java callers. set writes a property to the node being
 * composed only when the node is new or the value differs from the one remembered in the slot
 * table. init runs a block only on newly inserted nodes.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.node.ComposeUiNode;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose's node Updater as the compiled inline layouts call it (Updater's own methods cannot be
 * called from Java).
 */
public final class UpdaterCalls {
    /** The init step the compiled layouts run on a new node; the Compose version in this build has nothing to do at that point. */
    public static final Function1<ComposeUiNode, Unit> noInit = node -> Unit.INSTANCE;

    private UpdaterCalls() {
    }

    /** Updater.set: applies value to the node when it is new or the value changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void set(Composer composer, Function2 setter, Object value) {
        // Each call reads and then writes one remembered slot, so the calls must come in the same
        // order on every composition. A value that stays the same, say a key hash staying 42,
        // schedules nothing.
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            // The new value is remembered before the change is queued, so the next composition
            // compares against it.
            composer.updateRememberedValue(value);
            // apply does not run setter at once; it queues setter(node, value) for the applier.
            composer.apply(value, setter);
        }
    }

    /** The same for the composite key hash. */
    @SuppressWarnings("rawtypes")
    public static void setKeyHash(Composer composer, Integer keyHash, Function2 setter) {
        set(composer, setter, keyHash);
    }

    /** Updater.init: runs block on the node when it is new. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void init(Composer composer, Function1 block) {
        if (composer.getInserting()) {
            // The Unit value only carries the call: the wrapper drops it and hands the node to
            // block.
            composer.apply(Unit.INSTANCE, (node, unit) -> {
                block.invoke(node);
                return Unit.INSTANCE;
            });
        }
    }
}
