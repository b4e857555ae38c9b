/*
 * Turns plain float dp counts and Long-packed colours into Compose's Dp and Color in one place.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The Dp-taking Compose calls of the Java code: Java cannot name Compose functions whose
 * parameters are Dp, so it calls these.
 */
object DpHosts {
    /**
     * Example: padding(m, 8, 4, 8, 4) gives 8.dp at start and end and 4.dp at top and bottom.
     * Start and end follow the layout direction.
     */
    @JvmStatic
    fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
        modifier.padding(start.dp, top.dp, end.dp, bottom.dp)

    @JvmStatic
    fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
        modifier.padding(horizontal.dp, vertical.dp)

    /**
     * The colour's bits are read as unsigned to rebuild the packed Color, as CursorBrush does.
     */
    @JvmStatic
    fun border(width: Float, color: Long): BorderStroke = BorderStroke(width.dp, Color(color.toULong()))
}
