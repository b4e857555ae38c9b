/*
 * Supplies the Material 3 color scheme and typography as composition locals, wrapped in
 * SchemeColors and TypographyStyles.
 */
package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The Material 3 theme in force as the compiled calls read it: colorScheme as SchemeColors, typography as
 * TypographyStyles.
 */
public final class ThemeLocals {
    /**
     * Neither local has to be provided. A read with no provided value wraps the LocalColorScheme
     * or LocalTypography current at that point, so both follow the nearest MaterialTheme.
     */
    public static final ProvidableCompositionLocal<SchemeColors> colorScheme = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new SchemeColors(scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme())));
    public static final ProvidableCompositionLocal<TypographyStyles> typography = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new TypographyStyles(scope.getCurrentValue(TypographyKt.getLocalTypography())));

    private ThemeLocals() {
    }
}
