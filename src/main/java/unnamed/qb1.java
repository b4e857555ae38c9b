package unnamed;

import androidx.compose.runtime.Composer;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Compose's node Updater as the compiled inline layouts call it.
 */
public final class qb1 {
    private qb1() {
    }

    /** Updater.set: applies value to the node when it is new or the value changed. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void M(Composer composer, Function2 setter, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** The same for the composite key hash. */
    @SuppressWarnings("rawtypes")
    public static void F(Composer composer, Integer keyHash, Function2 setter) {
        M(composer, setter, keyHash);
    }

    /** Updater.init: runs block on the node when it is new. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void K(Composer composer, Function1 block) {
        if (composer.getInserting()) {
            composer.apply(Unit.INSTANCE, (node, unit) -> {
                block.invoke(node);
                return Unit.INSTANCE;
            });
        }
    }
}
