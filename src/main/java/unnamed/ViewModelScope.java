/*
 * A CoroutineScope that only carries the context it was built with. Coroutines launched in it run
 * under that context.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * The scope of a view model's coroutines, cancelled when the view model is cleared.
 */
public final class ViewModelScope implements CoroutineScope {
    public final CoroutineContext context;

    public ViewModelScope(CoroutineContext context) {
        this.context = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}
