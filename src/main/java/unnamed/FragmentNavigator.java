/*
 * Forwards a dialog's text button to ScreenUi.textButton with only the click action and the
 * content lambda. The button's look comes from ScreenUi.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** A dialog's text button, as the compiled callbacks call it: the action and the button's content. */
public final class FragmentNavigator {
    private FragmentNavigator() {
    }

    public static void show(Function0 onClick, Object modifier, boolean enabled, Object shape, Object colors, Object elevation, Object content, Composer composer, int changed, int defaults) {
        ScreenUi.textButton(onClick, content, composer, 0);
    }
}
