/*
 * Adapts the app's own style, keyboard-option and cursor-brush wrappers into one call to Compose's
 * BasicTextField. Each wrapper is unwrapped to its Compose value, and missing values are filled
 * with Compose's defaults.
 */
package unnamed;

import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function1;

/**
 * Compose's BasicTextField (on a TextFieldValue), as the compiled input row calls it. The calls
 * give the value, its change handler, modifier, style, keyboard options, line limits and cursor
 * brush; the rest stays at the defaults.
 */
public final class BasicTextFields {
    private BasicTextFields() {
    }

    /**
     * A null keyboardActions becomes KeyboardActions' default, and a null visualTransformation
     * becomes VisualTransformation.None. minLines is raised to at least 1 because Compose rejects
     * lower values, so 0 becomes 1. The composer's changed flags are passed as 0, which leaves
     * Compose to compare the arguments itself.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void basicTextField(TextFieldValue value, Function1 onValueChange, Modifier modifier, TextStyleValue style, KeyboardOptionsSpec keyboardOptions,
            KeyboardActions keyboardActions, int maxLines, int minLines, VisualTransformation visualTransformation,
            Function1 onTextLayout, CursorBrush cursorBrush, Object decorationBox, Composer composer, int changed) {
        // The default mask leaves enabled, readOnly, singleLine, onTextLayout, interactionSource
        // and the decoration box at their defaults (bits 3, 4, 8, 12, 13, 15).
        BasicTextFieldKt.BasicTextField(value, onValueChange, modifier, true, false, style.style, keyboardOptions.options,
                keyboardActions != null ? keyboardActions : KeyboardActions.Companion.getDefault(), false, maxLines,
                Math.max(1, minLines), visualTransformation != null ? visualTransformation : VisualTransformation.Companion.getNone(),
                null, null, cursorBrush.brush, null, composer, 0, 0, (1 << 3) | (1 << 4) | (1 << 8) | (1 << 12) | (1 << 13) | (1 << 15));
    }
}
