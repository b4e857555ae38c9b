package unnamed

import androidx.compose.ui.graphics.Color

/** A colour packed as Compose packs a Color ([a]), with the colour helpers the compiled calls use. */
class PackedColor(@JvmField val a: Long) {
    companion object {
        /** Color.Transparent. */
        @JvmField val f: Long = Color.Transparent.value.toLong()
        @JvmField val g: Long = Color.Unspecified.value.toLong()

        /** [color] with the given alpha. */
        @JvmStatic
        fun b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
