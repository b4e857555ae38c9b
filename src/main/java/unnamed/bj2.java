package unnamed;

import android.app.Application;

/**
 * The application's model storage settings.
 */
public final class bj2 extends ModelStorage {
    public bj2(Application application) {
        super(application);
    }

    /** The storage folder, or null when none is chosen. */
    public android.net.Uri z() {
        return getStorageUri();
    }
}
