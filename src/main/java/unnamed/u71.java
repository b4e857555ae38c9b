package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

/** Icon, as the model row shows its arrow. */
public final class u71 {
    private u71() {
    }

    public static void a(ImageVector icon, String description, Modifier modifier, long tint, Composer composer, int changed, int defaults) {
        ScreenUi.icon(icon, description, modifier, tint, composer, 0);
    }
}
