/*
 * An Observer that passes each LiveData value on to a Kotlin function.
 */
package unnamed;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;

/**
 * Kind 1 hands each source value to the function.
 */
public final class MediatorUpdate implements Observer<Object> {
    public final Function1<Object, Object> function;
    public final int kind;

    public MediatorUpdate(Function1<Object, Object> function, int kind) {
        this.function = function;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        // Only kind 1 is handled; any other kind throws when the first value arrives.
        if (kind != 1) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // The function's result is discarded.
        function.invoke(value);
    }
}
