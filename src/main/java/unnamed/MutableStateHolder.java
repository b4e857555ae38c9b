/*
 * Wraps a Compose MutableState so Java callers can read and write it: a read inside a composition
 * subscribes that scope, and a write schedules the scope's recomposition.
 */
package unnamed;

import androidx.compose.runtime.MutableState;

/**
 * A snapshot state that compositions reading it follow.
 */
public final class MutableStateHolder {
    private final MutableState<Object> state;

    public MutableStateHolder(MutableState<Object> state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }

    public void setValue(Object value) {
        state.setValue(value);
    }
}
