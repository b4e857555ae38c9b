package unnamed

import androidx.compose.ui.graphics.Color

/**
 * The frosted bars' style (Haze's HazeStyle): background colour, tints laid over it, blur radius,
 * noise and the tint used where blur is not available. Without a blur library the bars are drawn
 * with [fallbackTint] (or the first tint) over the background.
 */
open class ConversationTheme(
    @JvmField val backgroundColor: Long,
    @JvmField val tints: List<*>,
    @JvmField val blurRadius: Float,
    @JvmField val noiseFactor: Float,
    @JvmField val fallbackTint: BarTint?,
) {
    /** The colour a bar shows in place of the blur, packed as Compose packs a Color. */
    val tintColor: Long
        get() = (fallbackTint?.takeIf { it.color != BarTint.d.color } ?: tints.firstOrNull() as? BarTint)?.color
            ?: backgroundColor

    companion object {
        /** No style given: the bars keep their own colours. */
        @JvmField val f = ConversationTheme(Color.Unspecified.value.toLong(), emptyList<Any>(), 0f, 0f, null)
    }
}

/** A tint of the frosted bars (Haze's HazeTint): one colour, packed as Compose packs a Color. */
class BarTint(@JvmField val color: Long) {
    companion object {
        /** No tint. */
        @JvmField val d = BarTint(Color.Unspecified.value.toLong())
    }
}
