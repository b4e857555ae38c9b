/*
 * Remembers a tracked composable lambda under a group key in the current composition, and wraps it
 * in a ContentLambda for Java callers.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** rememberComposableLambda, as the screen calls it. */
public final class LambdaFactory {
    private LambdaFactory() {
    }

    public static ContentLambda composableLambda(int key, Object block, Composer composer) {
        return new ContentLambda(ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0));
    }
}
