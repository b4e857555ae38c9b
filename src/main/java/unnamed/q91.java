package unnamed;

/**
 * Static helpers the compiled code calls under this name (only lazy is in use).
 */
public final class q91 {
    private q91() {
    }

    /** The height a window needs for height size class sizeClass (0 compact, 1 medium, 2 expanded). */
    public static float k(int sizeClass) {
        return sizeClass == 2 ? 900 : sizeClass == 1 ? 480 : 0;
    }

    /** painterResource. */
    public static androidx.compose.ui.graphics.painter.Painter L(int id, androidx.compose.runtime.Composer composer) {
        return androidx.compose.ui.res.PainterResources_androidKt.painterResource(id, composer, 0);
    }

    /** Spacer. */
    public static void c(androidx.compose.runtime.Composer composer, androidx.compose.ui.Modifier modifier) {
        androidx.compose.foundation.layout.SpacerKt.Spacer(modifier, composer, 0);
    }
}
