package unnamed

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf

/** The content colour in force (Material 3's LocalContentColor), as [my]. */
object q50 {
    @JvmField
    val a: ProvidableCompositionLocal<my> =
        compositionLocalWithComputedDefaultOf { my(LocalContentColor.currentValue.value.toLong()) }
}
