/*
 * Adapts Compose's Popup to callers whose dismiss callback returns a value and whose popup
 * properties come wrapped in PopupOptions.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.window.Popup
import androidx.compose.ui.window.PopupPositionProvider
import androidx.compose.ui.window.PopupProperties

/** Compose's Popup under the name the compiled calls use. */
object ComposePopup {
    /**
     * A null properties argument falls back to a default PopupProperties(). The dismiss cast holds
     * because both types are the same function interface at runtime.
     */
    @JvmStatic
    @Composable
    @NonRestartableComposable
    @Suppress("UNCHECKED_CAST")
    fun popup(positionProvider: PopupPositionProvider, onDismissRequest: () -> Any?, properties: PopupOptions? = null,
          content: @Composable () -> Unit) =
        Popup(positionProvider, onDismissRequest as () -> Unit, properties?.properties ?: PopupProperties(), content)
}
