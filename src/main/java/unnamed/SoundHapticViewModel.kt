/*
 * Keeps two switches in shared preferences and mirrors each one in an observable value built by
 * SettingsHolder.follow. Each setter writes the preference first and then the observable, so
 * screens update at once.
 */
package unnamed

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * Haptic ticks while a reply streams, and a chime when it completes; both on by default.
 */
class SoundHapticViewModel(application: Application) : AndroidViewModel(application) {
    private val settings = SettingsHolder(application)
    private val prefs = settings.prefs

    @JvmField
    val hapticEnabled = settings.follow(this) { prefs.getBoolean("haptic_on_generation", true) }

    @JvmField
    val soundEnabled = settings.follow(this) { prefs.getBoolean("sound_on_completion", true) }

    /**
     * apply() writes to disk in the background while the observable is set right away, so
     * observers see the change before the file is written.
     */
    fun setHapticEnabled(value: Boolean) {
        prefs.edit().putBoolean("haptic_on_generation", value).apply()
        hapticEnabled.value = value
    }

    fun setSoundEnabled(value: Boolean) {
        prefs.edit().putBoolean("sound_on_completion", value).apply()
        soundEnabled.value = value
    }
}
