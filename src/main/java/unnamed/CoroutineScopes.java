/*
 * Lets Java call launch the way compiled Kotlin does with default arguments. It fills in whichever
 * of context and start the mask marks as defaulted, then hands the block to BuildersKt.launch.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

/**
 * kotlinx launch as compiled with default arguments: bit 1 of mask takes the default context,
 * bit 2 the default start.
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static Job launch(CoroutineScope scope, CoroutineContext context, CoroutineStart start, Function2 block, int mask) {
        // A null context is replaced too. EmptyCoroutineContext adds nothing, so the coroutine
        // runs in the scope's own context.
        if ((mask & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // Example: mask 2 with a given context keeps that context but starts with
        // CoroutineStart.DEFAULT; mask 3 takes both defaults.
        if ((mask & 2) != 0 || start == null) {
            start = CoroutineStart.DEFAULT;
        }
        return BuildersKt.launch(scope, context, start, block);
    }
}
