/*
 * Places the attach menu popup and ignores layout direction.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntRect
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupPositionProvider

/** Places the attach menu above its button, [offsetPx] higher, kept inside the window. */
class AttachMenuPosition(private val offsetPx: Int) : PopupPositionProvider {
    /**
     * Example: anchor left 900, top 1500, popup 300x400, window width 1080, offset 16 give x =
     * min(900, 780) = 780 and y = 1084. The lower bound of 0 is applied last, so a popup that is
     * too wide or too tall is pinned to the edge.
     */
    override fun calculatePosition(anchorBounds: IntRect, windowSize: IntSize, layoutDirection: LayoutDirection,
                                   popupContentSize: IntSize): IntOffset =
        IntOffset(anchorBounds.left.coerceAtMost(windowSize.width - popupContentSize.width).coerceAtLeast(0),
            (anchorBounds.top - popupContentSize.height - offsetPx).coerceAtLeast(0))
}
