package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The colour scheme as the compiled calls read it: a, the Material 3 scheme in force, as SchemeColors.
 */
public final class uy {
    public static final ProvidableCompositionLocal<SchemeColors> a = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new SchemeColors(scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme())));

    private uy() {
    }
}
