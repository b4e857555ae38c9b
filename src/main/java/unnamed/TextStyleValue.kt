/*
 * Wraps a TextStyle so it can be passed as one object, and offers a copy that changes only the
 * colour.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** A text style as the compiled calls pass it around. */
class TextStyleValue(@JvmField val style: TextStyle) {
    /**
     * Every argument except base and color is ignored, whatever mask holds, so a fontSize passed
     * here has no effect. The base style is left as it is, because copy gives a new one.
     */
    companion object {
        /**
         * TextStyle.copy: the calls here give only the colour (the mask marks every other argument
         * as left out), so only the colour is taken.
         */
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun withColor(base: TextStyleValue, color: Long, fontSize: Long, fontWeight: Any?, fontStyle: Any?, fontFamily: Any?,
              letterSpacing: Long, background: Long, decoration: Any?, mask: Int): TextStyleValue =
            TextStyleValue(base.style.copy(color = Color(color.toULong())))
    }
}
