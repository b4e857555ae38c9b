package unnamed;

import androidx.compose.ui.unit.TextUnitKt;

/**
 * Text sizes: F(n) is n sp, packed as Compose packs a TextUnit.
 */
public final class w81 {
    private w81() {
    }

    public static long F(int value) {
        return TextUnitKt.getSp(value);
    }
}
