/*
 * Base type for a back-press handler that holds an enabled flag, a parent reference and a callback
 * list. Only onBackPressed must be implemented; the start, progress and cancel hooks do nothing
 * beyond checking that the event is not null.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.jvm.internal.Intrinsics;

public abstract class BackHandler {

    public final CopyOnWriteArrayList callbacks;
    public c01 parent;
    public boolean enabled;

    public BackHandler(boolean enabled) {
        this.enabled = enabled;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public abstract void onBackPressed();

    public void onBackStarted(ql backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }

    public void onBackProgressed(ql backEvent) {
        Intrinsics.checkNotNullParameter(backEvent, "backEvent");
    }

    public void onBackCancelled() {
    }
}
