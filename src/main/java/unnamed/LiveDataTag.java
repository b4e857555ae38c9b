/*
 * Wraps an arch-core Function, so mapping code can call apply without knowing its type.
 */
package unnamed;

import androidx.arch.core.util.Function;

/**
 * Maps raw query rows to what observers see.
 */
public final class LiveDataTag {
    public final Function<Object, Object> function;

    public LiveDataTag(Function<Object, Object> function) {
        this.function = function;
    }

    /**
     * Returns whatever the function returns, null included.
     */
    public Object apply(Object input) {
        return function.apply(input);
    }
}
