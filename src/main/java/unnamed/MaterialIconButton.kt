/*
 * Adapts Material 3 IconButton for callers that pass a nullable modifier, nullable colors and an
 * onClick that returns a value.
 */
package unnamed

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonColors
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier

/** Material 3's IconButton under the name the compiled calls use. */
object MaterialIconButton {
    /**
     * onClick is cast to () -> Unit and IconButton ignores its result. A null modifier becomes
     * plain Modifier, and null colors become the theme's iconButtonColors.
     */
    @JvmStatic
    @Composable
    @NonRestartableComposable
    @Suppress("UNCHECKED_CAST")
    fun iconButton(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean = true, colors: IconButtonColors? = null,
          interactionSource: MutableInteractionSource? = null, content: @Composable () -> Unit) =
        IconButton(onClick as () -> Unit, modifier ?: Modifier, enabled, colors ?: IconButtonDefaults.iconButtonColors(),
            interactionSource, content)
}
