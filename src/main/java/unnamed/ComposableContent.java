/*
 * Builds one ComposableLambda from a content block at construction and forwards every call, with
 * its composer and change flags, to that lambda.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The composable lambda handed to ComposeView.setContent: wraps a content block so that it
 * recomposes on its own, under the given group key.
 */
public final class ComposableContent implements Function2<Composer, Integer, Unit> {
    private final ComposableLambda lambda;

    public ComposableContent(Object block, boolean tracked, int key) {
        // The key names the lambda's group in the composition. When tracked is true, the runtime
        // can restart the block on its own when state it read changes.
        this.lambda = ComposableLambdaKt.composableLambdaInstance(key, tracked, block);
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        lambda.invoke(composer, changed);
        return Unit.INSTANCE;
    }
}
