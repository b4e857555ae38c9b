/*
 * Offers Compose and AndroidX helpers to callers that pass plain floats, long argument lists or
 * Pair arrays. alertDialog hands only the dismiss callback, the two buttons, the title, the text
 * and the composer to ScreenCalls.alert; the shape, colours, elevation, properties and flags go
 * nowhere. bundleOf needs every pair's first value to be a String, or the cast throws
 * ClassCastException.
 */
package unnamed

import android.os.Bundle
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Compose calls under the name the compiled calls use: [offset] is offset, in dp. */
object ComposeUiCalls {
    /**
     * x and y are taken as dp, so 4f moves the content by 4 dp, not by 4 pixels.
     */
    @JvmStatic
    fun offset(modifier: Modifier, x: Float, y: Float): Modifier = modifier.offset(x.dp, y.dp)

    /** AlertDialog: onDismiss, confirm button, modifier, dismiss button, title, text, then defaults. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun alertDialog(onDismiss: Function0<*>, confirm: Any?, modifier: Any?, dismiss: Any?, title: Any?, text: Any?, shape: Any?,
          containerColor: Long, iconColor: Long, titleColor: Long, textColor: Long, elevation: Float, properties: Any?,
          composer: Composer, changed: Int, defaults: Int) = ScreenCalls.alert(onDismiss, confirm, dismiss, title, text, composer)

    /** bundleOf the pairs. */
    @JvmStatic
    fun bundleOf(vararg pairs: Pair<*, *>): Bundle = androidx.core.os.bundleOf(*pairs.map { it.first as String to it.second }.toTypedArray())
}
