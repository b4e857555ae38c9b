/*
 * Adapts two Compose building blocks to callers that pass loosely typed or nullable arguments.
 * frostedBar turns a style's packed tint into a background modifier. button forwards to Material
 * 3's Button and uses ButtonDefaults' shape, colours, elevation and content padding wherever a
 * null arrives. A null modifier becomes the empty Modifier, and the interaction source goes to
 * Button as null. onClick is cast to a Unit-returning function; on the JVM both are the same
 * function interface, so the cast does not fail.
 */
package unnamed

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.isSpecified

/** Compose calls under the names the compiled calls use: the frosted bar ([frostedBar]) and Button ([button]). */
object ComposeHosts {
    /**
     * The Haze library's hazeEffect, which is not served here: the bar shows its style's tint over
     * the content instead of a blur.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun frostedBar(modifier: Modifier, state: ConversationColors, style: ConversationTheme, block: Any?): Modifier {
        // tintColor holds the colour's packed bits, and reading them back as unsigned rebuilds the
        // same Color.
        val tint = Color(style.tintColor.toULong())
        // Color.Unspecified leaves the modifier as it came, so no background is added.
        return if (tint.isSpecified) modifier.background(tint) else modifier
    }

    /** Material 3's Button. */
    @JvmStatic
    @Composable
    @NonRestartableComposable
    @Suppress("UNCHECKED_CAST")
    fun button(onClick: () -> Any?, modifier: Modifier?, enabled: Boolean = true, shape: Shape? = null,
          colors: ButtonColors?, elevation: ButtonElevation? = null, border: BorderStroke?,
          contentPadding: PaddingValues?, content: @Composable RowScope.() -> Unit) =
        Button(onClick as () -> Unit, modifier ?: Modifier, enabled, shape ?: ButtonDefaults.shape,
            colors ?: ButtonDefaults.buttonColors(), elevation ?: ButtonDefaults.buttonElevation(), border,
            contentPadding ?: ButtonDefaults.ContentPadding, null, content)
}
