/*
 * Gives Java code Row's weight modifier by calling it on RowScopeInstance with an empty Modifier,
 * outside any row lambda.
 */
package unnamed;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

/** Row's weight modifier, which Kotlin reaches only inside a row's scope. */
public final class RowWeights {
    private RowWeights() {
    }

    public static Modifier weight(float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(Modifier.Companion, weight, fill);
    }
}
