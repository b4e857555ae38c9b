package unnamed;

/**
 * Scope wrapper around a fixed context; m() returns it as given.
 */
public final class l60 implements TaskScope {
    public final ContextElement context;

    public l60(ContextElement context) {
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
