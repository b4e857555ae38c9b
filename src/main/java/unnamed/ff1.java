package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Compose's composable lambdas as the compiled calls make them.
 */
public final class ff1 {
    private ff1() {
    }

    /** rememberComposableLambda: block as composable content, remembered under key. */
    @SuppressWarnings("rawtypes")
    public static Function2 T(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
