/*
 * Holds one snapshot state flag that starts as false. ModelSection sets it to true to open its
 * menu, and back to false on dismiss or on selection.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;

/**
 * Whether the settings screen's model menu is open.
 */
public final class ModelSelection {
    public final MutableState<Boolean> expanded =
            SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
}
