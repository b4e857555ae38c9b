package unnamed;

import android.app.Application;

/**
 * The application's model storage settings.
 */
public final class bj2 extends ModelStorage {
    public bj2(Application application) {
        super(application);
    }
}
