package unnamed

import androidx.compose.material3.ColorScheme

/**
 * The colours of the Material 3 scheme the compiled calls read, packed as Compose packs a Color.
 */
class SchemeColors(scheme: ColorScheme) {
    @JvmField val a: Long = scheme.primary.value.toLong()
    @JvmField val b: Long = scheme.onPrimary.value.toLong()
    @JvmField val n: Long = scheme.background.value.toLong()
    @JvmField val G: Long = scheme.surfaceContainerHighest.value.toLong()
    @JvmField val e: Long = scheme.inversePrimary.value.toLong()
    @JvmField val f: Long = scheme.secondary.value.toLong()
    @JvmField val p: Long = scheme.surface.value.toLong()
    @JvmField val q: Long = scheme.onSurface.value.toLong()
    @JvmField val s: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val A: Long = scheme.outline.value.toLong()
}
