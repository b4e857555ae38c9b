/*
 * Bound to one state holder. invoke stores a PromptState around the value, which must be a
 * SystemPromptEntity or null, and a null value gives the dialog with no prompt.
 */
package unnamed;

import com.prisarex.lmplayground.data.SystemPromptEntity;

import kotlin.Unit;

/**
 * Callbacks that set a remembered state: kind 13 opens the prompt dialog on the prompt picked.
 */
public final class StateFrame implements FrameFunction {
    public final MutableStateHolder state;
    public final int kind;

    public StateFrame(MutableStateHolder state, int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // The kind is checked on each call, so a wrong kind fails only when the callback is
        // invoked.
        if (kind != 13) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        state.setValue(new PromptState((SystemPromptEntity) value));
        return Unit.INSTANCE;
    }
}
