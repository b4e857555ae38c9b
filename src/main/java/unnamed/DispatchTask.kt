/*
 * Performs one action on its payload, chosen by an integer kind. Kinds 0, 13 and 17 navigate up
 * from a settings fragment. Kind 4 sweeps model files out of app storage. Kind 19 creates and
 * initializes a native inference object for the service and returns it. Each kind casts the
 * payload to its own type, so a mismatched payload throws ClassCastException, and an unknown kind
 * throws IllegalArgumentException.
 */
package unnamed

import android.content.Context
import android.util.Log
import com.prisarex.llamacpp.jni.NativeLlamaCpp
import com.prisarex.lmplayground.inference.LlamaService
import com.prisarex.lmplayground.settings.AdvancedFragment
import com.prisarex.lmplayground.settings.FaqFragment
import com.prisarex.lmplayground.settings.LanguageFragment

class DispatchTask(val kind: Int, val payload: Any?) : Action {
    /**
     * Every branch returns Unit except kind 19, which returns the initialized native object, so a
     * caller must know the kind to use the result.
     */
    override fun dispatch(): Any? = when (kind) {
        0 -> {
            NavControllers.forFragment(payload as AdvancedFragment).navigateUp()
            Unit
        }

        4 -> {
            // Deletes leftover .gguf model files from app-private storage and logs the reclaimed size.
            val context = payload as Context
            // getExternalFilesDir can return null when shared storage is unavailable, and
            // filterNotNull then leaves only the internal files directory.
            val dirs = arrayOf(context.getExternalFilesDir(null), context.filesDir).filterNotNull()
            var reclaimed = 0L
            for (dir in dirs) {
                // listFiles returns null for an I/O error or a path that is not a directory, and
                // that directory is then skipped.
                val files = dir.listFiles() ?: continue
                for (file in files) {
                    if (file.isFile) {
                        if (file.name.endsWith(".gguf", true)) {
                            // The length is read before deletion because it cannot be read
                            // afterwards, and only files whose delete succeeds add to the total.
                            val length = file.length()
                            if (file.delete()) {
                                reclaimed += length
                            }
                        }
                    }
                }
            }
            if (reclaimed > 0L) {
                Log.i(
                    "LegacyDownloadCleanup",
                    "Reclaimed " + reclaimed / 1000000 + " MB from orphaned model files in app-private storage"
                )
            }
            Unit
        }

        13 -> {
            NavControllers.forFragment(payload as FaqFragment).navigateUp()
            Unit
        }

        17 -> {
            NavControllers.forFragment(payload as LanguageFragment).navigateUp()
            Unit
        }

        19 -> {
            val service = payload as LlamaService
            val cpp = NativeLlamaCpp()
            cpp.init(
                service.applicationInfo.nativeLibraryDir,
                service.filesDir.absolutePath
            )
            cpp
        }

        else -> throw IllegalArgumentException("Unknown kind $kind")
    }
}
