package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequesterModifierKt;

/**
 * Compose calls under the name the compiled calls use: t attaches the input field's focus
 * requester.
 */
public final class jw3 {
    private jw3() {
    }

    public static Modifier t(Modifier modifier, InputFieldState field) {
        return FocusRequesterModifierKt.focusRequester(modifier, field.focusRequester);
    }
}
