/*
 * Wraps three styles of a Material 3 Typography in TextStyleValue. Each style is read once, at
 * construction.
 */
package unnamed

import androidx.compose.material3.Typography

/** Material 3's typography as the compiled calls read it: bodyLarge, titleMedium and bodyMedium. */
class TypographyStyles(typography: Typography) {
    @JvmField val bodyLarge = TextStyleValue(typography.bodyLarge)
    @JvmField val titleMedium = TextStyleValue(typography.titleMedium)
    @JvmField val bodyMedium = TextStyleValue(typography.bodyMedium)
}
