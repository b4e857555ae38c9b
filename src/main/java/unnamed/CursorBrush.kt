/*
 * Rebuilds Compose's Color from its packed Long bits and keeps it as a SolidColor brush.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** A solid colour brush (the cursor's), from a packed colour. */
class CursorBrush(color: Long) {
    @JvmField val brush = SolidColor(Color(color.toULong()))
}
