/*
 * Exposes the measure policy and child alignment that Box uses, so other layouts can behave like a
 * Box.
 */
package unnamed;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

/**
 * A Box's measure policy and the alignment of a child in a Box, for the Kotlin screen code: both
 * are Compose internals that only Java can reach.
 */
public final class BoxInternals {
    private BoxInternals() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        // Returns the policy Box itself would use for this alignment and constraint flag.
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    /** BoxScope.align. */
    public static Modifier align(Modifier modifier, Alignment alignment) {
        // BoxScopeInstance is the scope Box gives its content, so this returns the modifier a
        // child would get from align.
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
