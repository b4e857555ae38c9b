/*
 * Replays an InputField call on recomposition, using the value, text state, callbacks, padding and
 * modifier that the constructor captured.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Recomposes MessageInputKt.InputField with the arguments of its last call.
 */
public final class RecomposeInputField implements Function2<Composer, Integer, Unit> {
    /**
     * The fields are final, so each restart passes the same TextFieldValue, padding and modifier
     * that were captured at construction.
     */
    private final InputFieldState inputValue;
    private final TextFieldValue inputContentState;
    private final ValueCallback onTextChanged;
    private final ValueCallback onImeActionDone;
    private final float horizontalPadding;
    private final Modifier modifier;
    private final int changed;

    /**
     * The two ValueCallback parameters sit side by side, so swapping onTextChanged and
     * onImeActionDone still compiles.
     */
    public RecomposeInputField(InputFieldState inputValue, TextFieldValue inputContentState, ValueCallback onTextChanged,
            ValueCallback onImeActionDone, float horizontalPadding, Modifier modifier, int changed) {
        this.inputValue = inputValue;
        this.inputContentState = inputContentState;
        this.onTextChanged = onTextChanged;
        this.onImeActionDone = onImeActionDone;
        this.horizontalPadding = horizontalPadding;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer force) {
        // The Integer argument is ignored; changed | 1 forces InputField to run, so that 0, for
        // example, becomes 1, and updateChangedFlags then adjusts the remaining bits.
        MessageInputKt.InputField(inputValue, inputContentState, onTextChanged, onImeActionDone, horizontalPadding, modifier,
                composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
