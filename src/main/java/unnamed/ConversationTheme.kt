/*
 * Keeps the frosted bars' look as plain packed colours and floats, so Java code can build it
 * without Compose's Color type. tintColor picks the one colour a bar shows when no blur is drawn,
 * and BarTint.NONE marks a tint that this choice skips.
 */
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
        get() = (fallbackTint?.takeIf { it.color != BarTint.NONE.color } ?: tints.firstOrNull() as? BarTint)?.color
            ?: backgroundColor
}

/** A tint of the frosted bars (Haze's HazeTint): one colour, packed as Compose packs a Color. */
class BarTint(@JvmField val color: Long) {
    /**
     * NONE packs Color.Unspecified. tintColor treats a fallbackTint equal to it as absent and
     * falls back to the first entry of tints. If that entry is missing or is not a BarTint, it
     * falls back to backgroundColor.
     */
    companion object {
        /** No tint. */
        @JvmField val NONE = BarTint(Color.Unspecified.value.toLong())
    }
}
