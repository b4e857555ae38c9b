package unnamed;

import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

/**
 * Alignments and the box scope as the compiled calls use them: y is the scope of a Box, whose b
 * aligns a child.
 */
public final class nl0 {
    public static final Alignment g = Alignment.Companion.getTopStart();
    public static final Alignment j = Alignment.Companion.getCenterStart();
    public static final Alignment k = Alignment.Companion.getCenter();
    public static final Alignment.Vertical q = Alignment.Companion.getCenterVertically();
    public static final Alignment.Horizontal s = Alignment.Companion.getStart();
    public static final nl0 y = new nl0();
    /** The photo picker's image-only type. */
    public static final nl0 f = new nl0();

    private nl0() {
    }

    /** BoxScope.align. */
    public Modifier b(Modifier modifier, Alignment alignment) {
        return BoxScopeInstance.INSTANCE.align(modifier, alignment);
    }
}
