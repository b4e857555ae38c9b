package unnamed;

import kotlin.jvm.internal.Intrinsics;

public abstract class SettingsConfigurator {
    public static final d61 defaults = new d61();

    public abstract void handleEvent(u61 event);

    /**
     * The default only checks that settings is non-null. tracker is ignored.
     */
    public void configure(n61 tracker, rw2 settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
    }
}
