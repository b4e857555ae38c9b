/*
 * Wraps one CoroutineDispatcher as a single value. DefaultDispatchers builds the one instance.
 */
package unnamed;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * The default (CPU) coroutine dispatcher.
 */
public final class DefaultDispatcher {
    public final CoroutineDispatcher dispatcher;

    public DefaultDispatcher(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
