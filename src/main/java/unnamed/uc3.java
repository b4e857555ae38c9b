package unnamed;

import androidx.compose.ui.text.style.TextDecoration;

/**
 * Text decorations: c underline, d line through.
 */
public final class uc3 {
    public static final TextDecoration c = TextDecoration.Companion.getUnderline();
    public static final TextDecoration d = TextDecoration.Companion.getLineThrough();

    private uc3() {
    }
}
