package unnamed

import androidx.compose.material3.Typography

/** Material 3's typography as the compiled calls read it: [j] is bodyLarge. */
class TypographyStyles(typography: Typography) {
    @JvmField val j = TextStyleValue(typography.bodyLarge)
    @JvmField val h = TextStyleValue(typography.titleMedium)
    @JvmField val l = TextStyleValue(typography.bodyMedium)
}
