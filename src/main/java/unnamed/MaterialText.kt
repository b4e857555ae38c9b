/*
 * Bridges Material 3 Text and its LocalTextStyle to callers that pass packed colours and a
 * TextStyleValue wrapper. text passes on only the text, modifier, colour and style. A colour of 0L
 * stands for Color.Unspecified, so the text takes the content colour, and a null style falls back
 * to LocalTextStyle.current.
 */
package unnamed

import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonRestartableComposable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/** Material 3's text under the names the compiled calls use: [localTextStyle] the text style in force, [text] Text. */
object MaterialText {
    /**
     * The default is computed from LocalTextStyle each time the local is read. Without a provider
     * of its own, it follows whatever text style the theme supplies at that point.
     */
    @JvmField
    val localTextStyle: ProvidableCompositionLocal<TextStyleValue> = compositionLocalWithComputedDefaultOf { TextStyleValue(LocalTextStyle.currentValue) }

    /** Text with the given style; the calls leave every other argument at its default. */
    @JvmStatic
    @Composable
    @NonRestartableComposable
    @Suppress("UNUSED_PARAMETER")
    fun text(text: String, modifier: Modifier?, color: Long = 0L, fontSize: Long = 0L, fontStyle: Any? = null,
          fontWeight: Any? = null, letterSpacing: Long = 0L, decoration: Any? = null, lineHeight: Long = 0L,
          overflow: Int = 0, softWrap: Boolean = true, maxLines: Int = 0, minLines: Int = 0, style: TextStyleValue?) =
        Text(text, modifier ?: Modifier, if (color != 0L) Color(color.toULong()) else Color.Unspecified, style = style?.style ?: LocalTextStyle.current)
}
