/*
 * Passes Lazy's two members through to a wrapped Lazy. The value is computed once by the delegate,
 * and this wrapper adds no state of its own.
 */
package unnamed;

import kotlin.Lazy;

/**
 * A value computed on first use; here the owner of a fragment's view models.
 */
public final class LazyHolder implements Lazy<Object> {
    private final Lazy<Object> delegate;

    public LazyHolder(Lazy<Object> delegate) {
        this.delegate = delegate;
    }

    @Override
    public Object getValue() {
        return delegate.getValue();
    }

    @Override
    public boolean isInitialized() {
        // False until the first getValue has run the initializer.
        return delegate.isInitialized();
    }
}
