/*
 * Reads ten Material 3 colours once when built and keeps each as the raw 64 bits of its Color, so
 * Java code can pass them as plain longs; a later change of scheme needs a new instance.
 */
package unnamed

import androidx.compose.material3.ColorScheme

/**
 * The colours of the Material 3 scheme the compiled calls read, packed as Compose packs a Color.
 */
class SchemeColors(scheme: ColorScheme) {
    /**
     * toLong keeps the ULong's bits, so Color(primary.toULong()) gives the colour back, as
     * ScreenUi.icon does with its tint.
     */
    @JvmField val primary: Long = scheme.primary.value.toLong()
    @JvmField val onPrimary: Long = scheme.onPrimary.value.toLong()
    @JvmField val background: Long = scheme.background.value.toLong()
    @JvmField val surfaceContainerHighest: Long = scheme.surfaceContainerHighest.value.toLong()
    @JvmField val inversePrimary: Long = scheme.inversePrimary.value.toLong()
    @JvmField val secondary: Long = scheme.secondary.value.toLong()
    @JvmField val surface: Long = scheme.surface.value.toLong()
    @JvmField val onSurface: Long = scheme.onSurface.value.toLong()
    @JvmField val onSurfaceVariant: Long = scheme.onSurfaceVariant.value.toLong()
    @JvmField val outline: Long = scheme.outline.value.toLong()
}
