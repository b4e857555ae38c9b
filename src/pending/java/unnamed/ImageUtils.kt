/*
 * Helpers for bitmap configs, quiet closing, MIME lookup by file extension, asset URI detection
 * and converting a Dimension to pixels.
 */
package unnamed

import android.content.ContentResolver
import android.graphics.Bitmap
import android.net.Uri
import android.webkit.MimeTypeMap
import java.io.Closeable

internal val supportedConfigs = arrayOf(
	Bitmap.Config.ARGB_8888,
	Bitmap.Config.RGBA_F16,
)

internal val hardwareConfig = Bitmap.Config.HARDWARE

/**
 * Runtime exceptions from close still propagate; only checked ones such as IOException are
 * swallowed.
 */
internal inline fun Closeable.closeQuietly() {
	try {
		close()
	} catch (rethrown: RuntimeException) {
		throw rethrown
	} catch (_: Exception) {
		// Ignore.
	}
}

internal fun MimeTypeMap.getMimeType(url: String?): String? {
	if (url.isNullOrBlank()) return null
	// For dir/photo.png?x=1#top the steps leave png; a name with no dot yields an empty extension.
	val name = url.substringBefore('#') // Strip the fragment.
		.substringBefore('?')   // Strip the query.
		.substringAfterLast('/')// Keep only the part after the last '/'.
		.substringAfterLast('.', missingDelimiterValue = "") // Keep only the extension.
	return getMimeTypeFromExtension(name)
}

internal val Uri.isAssetUri: Boolean
	get() = scheme == ContentResolver.SCHEME_FILE && pathSegments.firstOrNull() == "android_asset"

internal val emptyStringArrayBox = StringArrayBox(ArrayList<String>(20).toTypedArray())

internal inline fun Dimension.toPx(scale: Int): Int = when (this) {
	is PixelDimension -> px
	else -> when (EnumOrdinals.ordinal(scale)) {
		// A non-pixel dimension maps by the ordinal of scale: 0 gives Int.MIN_VALUE, 1 gives
		// Int.MAX_VALUE, any other throws.
		0 -> Int.MIN_VALUE
		1 -> Int.MAX_VALUE
		else -> throw UnsupportedDimensionException()
	}
}
