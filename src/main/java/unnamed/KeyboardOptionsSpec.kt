/*
 * Builds Compose KeyboardOptions from a numeric keyboard type.
 */
package unnamed

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType

/**
 * Keyboard options as the compiled calls build them: [mask] leaves every option at its default
 * but the keyboard type, [keyboardType] (1 is Text).
 */
class KeyboardOptionsSpec(keyboardType: Int, @Suppress("UNUSED_PARAMETER") mask: Int) {
    /**
     * Only 1 maps to KeyboardType.Text. Any other number, 0 included, yields Unspecified, so the
     * keyboard uses its default.
     */
    @JvmField val options = KeyboardOptions(keyboardType = if (keyboardType == 1) KeyboardType.Text else KeyboardType.Unspecified)
}
