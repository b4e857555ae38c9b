/*
 * Wraps a Density so Java can reach its dp and pixel conversions, which Kotlin offers only as
 * extensions inside the Density scope.
 */
package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** The screen density as the compiled calls use it. */
class ScreenDensity(private val density: Density) {
    /** [dp] in whole pixels (roundToPx). */
    fun roundToPx(dp: Float): Int = with(density) { dp.dp.roundToPx() }

    /** A pixel size (packed as Compose packs a Size) as a DpSize, packed. */
    fun toDpSize(size: Long): Long = with(density) { packFloats(Float.fromBits((size ushr 32).toInt()).toDp().value, Float.fromBits(size.toInt()).toDp().value) }

    /**
     * Example: at density 2.5, 100 px gives 40.0.
     */
    fun toDp(px: Int): Float = with(density) { px.toDp().value }
}
