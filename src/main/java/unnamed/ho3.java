package unnamed;

import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * Material 3's typography in force, as eo3.
 */
public final class ho3 {
    public static final ProvidableCompositionLocal<eo3> a = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new eo3(scope.getCurrentValue(TypographyKt.getLocalTypography())));

    private ho3() {
    }
}
