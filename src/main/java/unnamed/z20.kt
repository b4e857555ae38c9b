package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalDensity

/** Composition locals of Compose UI as the compiled calls read them: [h] is the density. */
object z20 {
    @JvmField
    val h: ProvidableCompositionLocal<le0> = compositionLocalWithComputedDefaultOf { le0(LocalDensity.currentValue) }
}
