/*
 * Lets Java call ScreenUi.alert with its composer, passing 0 as the changed flags so no argument
 * counts as known unchanged.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

/** The composable calls the Kotlin hosts make with the composer they are handed. */
public final class ScreenCalls {
    private ScreenCalls() {
    }

    public static void alert(Function0 onDismiss, Object confirm, Object dismiss, Object title, Object text, Composer composer) {
        ScreenUi.alert(onDismiss, confirm, dismiss, title, text, composer, 0);
    }
}
