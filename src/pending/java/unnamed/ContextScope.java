/*
 * Adapts a single ContextElement into a kotlinx CoroutineScope, returning that exact element as
 * the scope's context and showing it in toString.
 */
package unnamed;

import kotlinx.coroutines.CoroutineScope;

/**
 * Scope wrapper around a fixed context; getCoroutineContext() returns it as given.
 */
public final class ContextScope implements CoroutineScope {
    public final ContextElement context;

    public ContextScope(ContextElement context) {
        this.context = context;
    }

    @Override
    public final ContextElement getCoroutineContext() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
