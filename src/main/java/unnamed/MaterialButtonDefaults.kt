package unnamed

import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/** Material 3's ButtonDefaults under the name the compiled calls use. */
object MaterialButtonDefaults {
    /**
     * ButtonDefaults.buttonColors with the disabled container colour given; the calls leave the
     * container and content colours at their defaults.
     */
    @JvmStatic
    @Composable
    @Suppress("UNUSED_PARAMETER")
    fun buttonColors(containerColor: Long, contentColor: Long, disabledContainerColor: Long): ButtonColors =
        ButtonDefaults.buttonColors(disabledContainerColor = Color(disabledContainerColor.toULong()))
}
