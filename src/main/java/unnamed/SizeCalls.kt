package unnamed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Size modifiers under the names the compiled calls use. */
object SizeCalls {
    /** fillMaxWidth. */
    @JvmField val fillMaxWidth: Modifier = Modifier.fillMaxWidth()

    /** heightIn, in dp. */
    @JvmStatic
    fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(min.dp, max.dp)
}
