/*
 * Exposes a Compose State collected from a flow, and a getValue read inside a composition
 * subscribes that scope to later values.
 */
package unnamed;

import androidx.compose.runtime.State;

/**
 * A value collected from a flow while the composition reads it.
 */
public final class ObservedState {
    private final State<?> state;

    public ObservedState(State<?> state) {
        this.state = state;
    }

    public Object getValue() {
        return state.getValue();
    }
}
