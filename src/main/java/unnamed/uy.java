package unnamed;

import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

/**
 * The colour scheme as the compiled calls read it: a, the Material 3 scheme in force, as sy.
 */
public final class uy {
    public static final ProvidableCompositionLocal<sy> a = CompositionLocalKt.compositionLocalWithComputedDefaultOf(
            scope -> new sy(scope.getCurrentValue(ColorSchemeKt.getLocalColorScheme())));

    private uy() {
    }
}
