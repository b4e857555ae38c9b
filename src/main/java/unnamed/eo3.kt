package unnamed

import androidx.compose.material3.Typography

/** Material 3's typography as the compiled calls read it: [j] is bodyLarge. */
class eo3(typography: Typography) {
    @JvmField val j = xf3(typography.bodyLarge)
    @JvmField val h = xf3(typography.titleMedium)
    @JvmField val l = xf3(typography.bodyMedium)
}
