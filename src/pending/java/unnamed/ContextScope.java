package unnamed;

/**
 * Scope wrapper around a fixed context; m() returns it as given.
 */
public final class ContextScope implements TaskScope {
    public final ContextElement context;

    public ContextScope(ContextElement context) {
        this.context = context;
    }

    @Override
    public final ContextElement m() {
        return this.context;
    }

    @Override
    public final String toString() {
        return "CoroutineScope(coroutineContext=" + this.context + ')';
    }
}
