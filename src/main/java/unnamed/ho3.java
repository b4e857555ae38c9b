package unnamed;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Material 3's typography in force, as TypographyStyles.
 */
public final class ho3 {
    public static final ProvidableCompositionLocal<TypographyStyles> a = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new TypographyStyles(scope.getCurrentValue(TypographyKt.getLocalTypography())));

    private ho3() {
    }
}
