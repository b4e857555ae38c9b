package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The Material 3 theme in force as the compiled calls read it: colorScheme as sy, typography as
 * eo3.
 */
public final class ThemeLocals {
    public static final ProvidableCompositionLocal<sy> colorScheme = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new sy(scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme())));
    public static final ProvidableCompositionLocal<eo3> typography = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new eo3(scope.getCurrentValue(TypographyKt.getLocalTypography())));

    private ThemeLocals() {
    }
}
