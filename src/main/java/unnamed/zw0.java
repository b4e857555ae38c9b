package unnamed;

import androidx.compose.ui.text.font.FontWeight;

/**
 * Font weights: l medium, m bold.
 */
public final class zw0 {
    public static final FontWeight l = FontWeight.Companion.getMedium();
    public static final FontWeight m = FontWeight.Companion.getBold();

    private zw0() {
    }
}
