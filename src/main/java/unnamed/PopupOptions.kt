/*
 * Builds PopupProperties with only focusable given, so every other property keeps its default.
 */
package unnamed

import androidx.compose.ui.window.PopupProperties

/**
 * A popup's properties as the compiled calls build them: [mask] marks the arguments left at their
 * defaults, so only whether the popup takes the focus is given.
 */
class PopupOptions(@Suppress("UNUSED_PARAMETER") mask: Int, focusable: Boolean) {
    @JvmField val properties = PopupProperties(focusable = focusable)
}
