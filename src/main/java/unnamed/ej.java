package unnamed;

import androidx.compose.foundation.layout.Arrangement;

/**
 * Arrangements as the compiled calls use them: b is Arrangement.Start.
 */
public final class ej {
    public static final Arrangement.Horizontal b = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Horizontal a = Arrangement.INSTANCE.getStart();
    public static final Arrangement.Vertical c = Arrangement.INSTANCE.getTop();

    private ej() {
    }
}
