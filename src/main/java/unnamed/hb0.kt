package unnamed

import androidx.compose.foundation.layout.offset
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose calls under the name the compiled calls use: [U] is offset, in dp. */
object hb0 {
    @JvmStatic
    fun U(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)
}
