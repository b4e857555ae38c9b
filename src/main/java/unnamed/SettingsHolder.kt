/*
 * Reads and watches the app's private settings file: two keyed lookups, and follow, which turns a
 * read of the settings into an ObservableFlow that is refreshed after every change until a
 * ViewModel is cleared.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.ViewModel

/**
 * The app's settings, kept in one SharedPreferences file under the keys that the code reads where
 * each setting is used.
 */
class SettingsHolder(context: Context) {
    @JvmField
    val prefs: SharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** The generation parameters kept for a model (gen_params_<model>), or null. */
    fun savedParams(model: String): String? = prefs.getString("gen_params_$model", null)

    /** Tools are on for a model unless the user switched them off for it. */
    fun isToolEnabled(model: String, tool: String): Boolean =
        prefs.getBoolean("tool_override_${model}_$tool", true)

    /** The value [read] gives, read again on each change of these settings while [viewModel] lives. */
    fun <T> follow(viewModel: ViewModel, read: () -> T): ObservableFlow<T> {
        val flow = ObservableFlow(read())
        // Any change to any key of the file runs read again, not only changes to the keys read
        // uses.
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ -> flow.value = read() }
        prefs.registerOnSharedPreferenceChangeListener(listener)
        // The closeable lambda holds the listener and keeps it reachable while the ViewModel
        // lives, since SharedPreferences keeps listeners only weakly; clearing the ViewModel
        // unregisters it.
        viewModel.addCloseable { prefs.unregisterOnSharedPreferenceChangeListener(listener) }
        return flow
    }

    companion object {
        const val FILE_NAME = "settings"
    }
}
