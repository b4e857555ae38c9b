package unnamed;

import androidx.compose.foundation.ImageKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.layout.ContentScale;

/** Image, as the model row shows a model's icon. */
public final class ky3 {
    private ky3() {
    }

    public static void a(Painter painter, String description, Modifier modifier, Alignment alignment, ContentScale scale, float alpha, Composer composer, int changed) {
        ImageKt.Image(painter, description, modifier, alignment == null ? Alignment.Companion.getCenter() : alignment, scale, 1f, null, composer, 0, 0);
    }
}
