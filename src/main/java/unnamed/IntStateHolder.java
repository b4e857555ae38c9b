/*
 * Wraps a Compose MutableIntState, so composables that read it recompose when the int changes.
 */
package unnamed;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/**
 * A remembered int that composition observes.
 */
public final class IntStateHolder {
    public final MutableIntState state;

    public IntStateHolder(int value) {
        this.state = SnapshotIntStateKt.mutableIntStateOf(value);
    }
}
