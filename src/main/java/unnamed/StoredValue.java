/*
 * Starts from the stored string, or null when the key is missing. Every later setValue is written
 * through to the preferences before observers are notified, and the value must be a String or null
 * or the cast fails before anything changes.
 */
package unnamed;

import android.content.SharedPreferences;
import androidx.lifecycle.MutableLiveData;

/**
 * A view model value that is also kept as a setting, so that it outlives the screen and other
 * parts of the app can read it.
 */
public final class StoredValue extends MutableLiveData<Object> {
    private final SharedPreferences prefs;
    private final String key;

    public StoredValue(SharedPreferences prefs, String key) {
        this.prefs = prefs;
        this.key = key;
        // Calling super.setValue skips the override, so construction does not write back the value
        // it just read.
        super.setValue(prefs.getString(key, null));
    }

    @Override
    public void setValue(Object value) {
        prefs.edit().putString(key, (String) value).apply();
        super.setValue(value);
    }
}
