/*
 * Builds MutableStateHolder instances whose state uses structural equality.
 */
package unnamed;

import androidx.compose.runtime.SnapshotStateKt;

/**
 * mutableStateOf() with the default (structural equality) policy.
 */
public final class MutableStates {
    private MutableStates() {
    }

    /**
     * Under structural equality, setting a value that equals the current one (by equals) notifies
     * no reader.
     */
    public static MutableStateHolder mutableStateOf(Object value) {
        return new MutableStateHolder(SnapshotStateKt.mutableStateOf(value, SnapshotStateKt.structuralEqualityPolicy()));
    }
}
