/*
 * Exposes the Compose density as a composition local. Its default wraps, in ScreenDensity, the
 * LocalDensity current wherever the local is read.
 */
package unnamed

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalDensity

/** Composition locals of Compose UI as the compiled calls read them: [density] is the density. */
object UiLocals {
    @JvmField
    val density: ProvidableCompositionLocal<ScreenDensity> = compositionLocalWithComputedDefaultOf { ScreenDensity(LocalDensity.currentValue) }
}
