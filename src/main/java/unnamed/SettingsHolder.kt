package unnamed

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's settings, kept in one SharedPreferences file under the keys that the code reads where
 * each setting is used.
 */
class SettingsHolder(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** Tools are on for a model unless the user switched them off for it. */
    fun isToolEnabled(model: String, tool: String): Boolean =
        prefs.getBoolean("tool_override_${model}_$tool", true)

    companion object {
        const val FILE_NAME = "settings"
    }
}
