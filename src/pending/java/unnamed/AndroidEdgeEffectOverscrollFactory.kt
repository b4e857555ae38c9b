/*
 * Gives a context, a ScreenDensity, a Long color and a style value value semantics, so factories
 * built from equal inputs compare and hash alike.
 */
package unnamed

import android.content.Context

/**
 * Overscroll factory whose equality and hash cover all four of its properties.
 */
internal class AndroidEdgeEffectOverscrollFactory(
    val context: Context,
    val edgeColorProvider: ScreenDensity,
    val color: Long,
    val overscrollStyle: s82,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, so a subclass instance never equals this one.
        if (javaClass != other?.javaClass) return false
        other as AndroidEdgeEffectOverscrollFactory
        if (context != other.context) return false
        if (edgeColorProvider != other.edgeColorProvider) return false
        if (color != other.color) return false
        if (overscrollStyle != other.overscrollStyle) return false
        return true
    }

    /**
     * Mixes the fields in the order equals checks them, with multiplier 31.
     */
    override fun hashCode(): Int {
        var result = context.hashCode()
        result = 31 * result + edgeColorProvider.hashCode()
        result = 31 * result + color.hashCode()
        result = 31 * result + overscrollStyle.hashCode()
        return result
    }
}
