package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;

import kotlin.coroutines.EmptyCoroutineContext;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Compose's composable lambdas as the compiled calls make them.
 */
public final class ff1 {
    private ff1() {
    }

    /** rememberComposableLambda: block as composable content, remembered under key. */
    /** The coroutine scope of the composition, which the caller remembers (rememberCoroutineScope's body). */
    public static Object s(Composer composer) {
        return new TaskScope(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer));
    }

    /** LaunchedEffect(key, block). */
    public static void e(Composer composer, Object block, Object key) {
        ScreenUi.effect(key, block, composer, 0);
    }

    @SuppressWarnings("rawtypes")
    public static Function2 T(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
