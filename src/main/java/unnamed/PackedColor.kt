/*
 * Holds a colour as the Long bit pattern of Compose's packed Color.
 */
package unnamed

import androidx.compose.ui.graphics.Color

/** A colour packed as Compose packs a Color ([value]), with the colour helpers the compiled calls use. */
class PackedColor(@JvmField val value: Long) {
    /**
     * The constants hold the same bits as Color.value, and withAlpha reads a Long as Color's
     * ULong, replaces the alpha through copy and returns the new bits as a Long.
     */
    companion object {
        /** Color.Transparent. */
        @JvmField val TRANSPARENT: Long = Color.Transparent.value.toLong()
        @JvmField val UNSPECIFIED: Long = Color.Unspecified.value.toLong()

        /** [color] with the given alpha. */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
