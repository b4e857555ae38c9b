package unnamed

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** The screen density as the compiled calls use it. */
class le0(private val density: Density) {
    /** [dp] in whole pixels (roundToPx). */
    fun Q(dp: Float): Int = with(density) { dp.dp.roundToPx() }
}
