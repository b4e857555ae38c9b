package unnamed

import com.prisarex.llamacpp.jni.NativeLlamaCpp
import com.prisarex.lmplayground.inference.LlamaService
import com.prisarex.lmplayground.settings.AdvancedFragment
import com.prisarex.lmplayground.settings.FaqFragment
import com.prisarex.lmplayground.settings.LanguageFragment

/**
 * Runs one action chosen by kind. The payload must be the type that branch casts to, or the cast
 * throws ClassCastException.
 */
class DispatchTask(val kind: Int, val payload: Any?) : Action {
    override fun dispatch(): Any? = when (kind) {
        0 -> {
            NavControllers.forFragment(payload as AdvancedFragment).navigateUp()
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
