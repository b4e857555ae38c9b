/*
 * A composable slot that draws the attach icon. The generating flag is fixed when the slot is
 * built, so showing a different state takes a new instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the attach button's icon, dimmed while a reply is generated.
 */
public final class AttachIconContent implements Function2<Composer, Integer, Unit> {
    private final int kind;
    private final boolean generating;

    public AttachIconContent(int kind, boolean generating) {
        this.kind = kind;
        this.generating = generating;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Only kind 1 is handled; any other kind throws on the first composition.
        if (kind != 1) {
            throw new IllegalArgumentException("AttachIconContent kind " + kind);
        }
        MessageInputParts.AttachIcon(generating, composer, 0);
        return Unit.INSTANCE;
    }
}
