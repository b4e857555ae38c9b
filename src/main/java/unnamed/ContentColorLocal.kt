/*
 * Mirrors Material 3's content colour as a composition local that holds the colour's packed bits.
 */
package unnamed

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

/** The content colour in force (Material 3's LocalContentColor), as [PackedColor]. */
object ContentColorLocal {
    /**
     * The default is worked out on each read from LocalContentColor's current value, so it follows
     * whatever colour an ancestor provides.
     */
    @JvmField
    val local: ProvidableCompositionLocal<PackedColor> =
        compositionLocalWithComputedDefaultOf { PackedColor(LocalContentColor.currentValue.value.toLong()) }
}
