/*
 * Static pass-throughs to the Window.Callback overloads that take a SearchEvent and an action mode
 * type.
 */
package unnamed;

import android.view.ActionMode;
import android.view.SearchEvent;
import android.view.Window;

public abstract class WindowCallbackHelper {
    public static boolean onSearchRequested(Window.Callback callback, SearchEvent searchEvent) {
        return callback.onSearchRequested(searchEvent);
    }

    public static ActionMode onWindowStartingActionMode(Window.Callback callback, ActionMode.Callback actionModeCallback, int actionModeType) {
        return callback.onWindowStartingActionMode(actionModeCallback, actionModeType);
    }
}
