package unnamed;

import androidx.compose.ui.text.font.FontFamily;

/**
 * Font families: g monospace.
 */
public final class yv0 {
    public static final FontFamily g = FontFamily.Companion.getMonospace();

    private yv0() {
    }
}
