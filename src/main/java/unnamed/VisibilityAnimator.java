/*
 * Forwards an AnimatedVisibility call to ScreenUi.animatedVisibility. It unwraps the enter and
 * exit transitions and the content lambda from their holders and passes 0 as the change mask.
 */
package unnamed;

import androidx.compose.runtime.Composer;

/** AnimatedVisibility, as the screen's wide header calls it. */
public final class VisibilityAnimator {
    private VisibilityAnimator() {
    }

    public static void animatedVisibility(boolean visible, Object modifier, EnterAnimation enter, ExitAnimation exit, String label,
            ContentLambda content, Composer composer, int changed, int defaults) {
        ScreenUi.animatedVisibility(visible, enter.transition, exit.transition, content.lambda, composer, 0);
    }
}
