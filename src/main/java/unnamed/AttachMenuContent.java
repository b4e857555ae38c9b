/*
 * A composable slot that passes its two callbacks and the expanded state to
 * MessageInputParts.AttachMenu. The same SnapshotState object goes through, so whatever AttachMenu
 * writes to it is also seen by whoever holds it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Kind 1: the attach menu (take a photo, choose an image); each item closes the menu first.
 */
public final class AttachMenuContent implements Function2<Composer, Integer, Unit> {
    private final Callback takePhoto;
    private final Callback pickImage;
    private final SnapshotState expanded;
    private final int kind;

    public AttachMenuContent(Callback takePhoto, Callback pickImage, SnapshotState expanded, int kind) {
        this.takePhoto = takePhoto;
        this.pickImage = pickImage;
        this.expanded = expanded;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Any kind other than 1 throws when the slot is first drawn.
        if (kind != 1) {
            throw new IllegalArgumentException("AttachMenuContent kind " + kind);
        }
        MessageInputParts.AttachMenu(takePhoto, pickImage, expanded, composer, 0);
        return Unit.INSTANCE;
    }
}
