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

    val delegate: SharedPreferences get() = prefs

    val preferences: SharedPreferences get() = prefs

    /** The generation parameters kept for a model (gen_params_<model>), or null. */
    fun savedParams(model: String): String? = prefs.getString("gen_params_$model", null)

    /** Tools are on for a model unless the user switched them off for it. */
    fun isToolEnabled(model: String, tool: String): Boolean =
        prefs.getBoolean("tool_override_${model}_$tool", true)

    companion object {
        const val FILE_NAME = "settings"
    }
}
