/*
 * Keeps the disable_repack preference and an observable copy of it in step.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The advanced setting: skip the weight repacking (and its RAM check) when a model loads.
 */
class AdvancedViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = SettingsHolder(application)
    private val prefs = settings.prefs

    /**
     * Starts from the saved value, or false when none has been saved.
     */
    @JvmField
    val enabled = settings.follow(this) { prefs.getBoolean("disable_repack", false) }

    fun setEnabled(value: Boolean) {
        // apply writes to disk in the background, and the state is set directly so the screen
        // changes at once.
        prefs.edit().putBoolean("disable_repack", value).apply()
        enabled.value = value
    }
}
