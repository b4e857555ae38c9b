/*
 * Keeps one FocusRequester for the input field's lifetime. requestFocus has an effect only once
 * the row has attached it to its field.
 */
package unnamed

import androidx.compose.ui.focus.FocusRequester

/**
 * The input field's handle, made once by the screen: the input row attaches [focusRequester] to
 * its text field, so the screen can move the focus there.
 */
open class InputFieldState {
    @JvmField val focusRequester = FocusRequester()

    /** Moves the focus into the input field. */
    fun requestFocus() = focusRequester.requestFocus()
}
