/*
 * Each instance is bound to one state holder and one kind. dispatch() performs that kind's single
 * write and returns Unit; kind 5 writes false.
 */
package unnamed;

import kotlin.Unit;

/**
 * Actions on a remembered state: kind 27 opens the prompt dialog on a new prompt, kind 28 closes
 * it.
 */
public final class StateAction implements Action, Callback {
    public final MutableStateHolder state;
    public final int kind;

    public StateAction(MutableStateHolder state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    /**
     * Wraps a plain Compose MutableState in a MutableStateHolder, so both constructors end with
     * the same kind of field.
     */
    public StateAction(androidx.compose.runtime.MutableState state, int kind) {
        this(new MutableStateHolder(state), kind);
    }

    @Override
    public Object dispatch() {
        switch (kind) {
            case 27:
                state.setValue(new PromptState(null));
                break;
            case 28:
                state.setValue(null);
                break;
            case 5:
                state.setValue(false);
                break;
            default:
                // Any other kind fails at dispatch, not at construction, so a wrong kind shows up
                // only when the action runs.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
