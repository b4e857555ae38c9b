/*
 * Holds work until dispatch runs it; invoke forwards to dispatch, so an Action fits wherever a
 * Kotlin no-argument function is expected.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * A deferred piece of work, run when its owner calls dispatch(); callers that see it as a plain
 * Kotlin function call invoke(), which does the same.
 */
public interface Action extends Function0<Object> {
    Object dispatch();

    @Override
    default Object invoke() {
        return dispatch();
    }
}
