/*
 * Adapts Material 3 Surface for callers that pass packed colours, float elevations and a nullable
 * shape and modifier.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** Material 3's Surface under the name the compiled calls use (colours packed, elevations in dp). */
object MaterialSurface {
    /**
     * Colours arrive as the Long bits of a Color and are rebuilt with Color(ULong). Elevations are
     * read as dp, so 3f becomes 3.dp. A null shape means RectangleShape and a null modifier means
     * plain Modifier.
     */
    @JvmStatic
    @Composable
    @NonRestartableComposable
    fun surface(modifier: Modifier?, shape: Shape? = null, color: Long, contentColor: Long, tonalElevation: Float,
          shadowElevation: Float = 0f, border: BorderStroke? = null, content: @Composable () -> Unit) =
        Surface(modifier ?: Modifier, shape ?: RectangleShape, Color(color.toULong()), Color(contentColor.toULong()),
            tonalElevation.dp, shadowElevation.dp, border, content)
}
