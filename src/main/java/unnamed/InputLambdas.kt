/*
 * Small callback objects for the input row's state creation, saving and restoring, drags, attach
 * menu, semantics and focus. Most classes are told their role by kind, and require or
 * IllegalArgumentException rejects any other kind at the first call. SaveInputText saves the text
 * state as a plain String. RestoreInputText rebuilds it with the cursor at the end, so a selection
 * does not survive a save.
 */
package unnamed

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// The input row's (MessageInputKt's) lambdas, each under the class name and kind its calls use.

/** Kind 24: the input text's first state, an empty text. */
class InitialInputText(private val kind: Int) : Callback {
    override fun invoke(): Any? = when (kind) {
        // Starts from an empty TextFieldValue: the cursor is at 0 and nothing is selected.
        24 -> ComposeStates.mutableStateOf(TextFieldValue(""))
        else -> throw IllegalArgumentException("InitialInputText kind $kind")
    }
}

/** Kind 24: saves the input text's state as its text. */
class SaveInputText(private val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (SaverScope, Any?) -> Any? {
    override fun invoke(scope: SaverScope, state: Any?): Any? = when (kind) {
        // state must be a SnapshotState holding a TextFieldValue, or the casts throw. Only the
        // text is saved; the cursor and selection are rebuilt on restore.
        24 -> ((state as SnapshotState).value as TextFieldValue).text
        else -> throw IllegalArgumentException("SaveInputText kind $kind")
    }
}

/** Kind 28: restores the input text's state from its saved text, the cursor at the end. */
class RestoreInputText(private val kind: Int) : ValueCallback {
    override fun invoke(saved: Any?): Any? = when (kind) {
        // Example: the saved text "hi" gives TextFieldValue("hi") with the cursor at 2, so typing
        // continues at the end.
        28 -> (saved as String).let { ComposeStates.mutableStateOf(TextFieldValue(it, TextRange(it.length))) }
        else -> throw IllegalArgumentException("RestoreInputText kind $kind")
    }
}

/**
 * Kind 18: a vertical drag on the input row adds its delta to [state] and consumes it. Kind 5:
 * hands a delta to the handler [state] holds now.
 */
class DeltaCallback(private val state: SnapshotState, private val kind: Int) : ValueCallback {
    override fun invoke(delta: Any?): Any? = when (kind) {
        // Reports the whole delta as consumed and adds it to the running Float total. Example: a
        // total of 10f and a delta of -3f leave 7f.
        18 -> (delta as Float).also { state.value = (state.value as Float) + it }
        // Reads the handler at call time, so a handler later stored in state is used without
        // rebuilding this callback.
        5 -> (state.value as ValueCallback).invoke(delta)
        else -> throw IllegalArgumentException("DeltaCallback kind $kind")
    }
}

/** A scrollable state whose deltas go to [onDelta]. */
class DeltaScrollable(onDelta: ValueCallback) : ScrollableState by ScrollableState({ onDelta(it) as Float })

/**
 * Kind 3: the attach button. With a camera [withMenu] opens the menu (photo or image); without,
 * it opens the image picker ([onPick]) at once.
 */
class AttachClick(private val kind: Int, private val onPick: Callback, private val expanded: SnapshotState, private val withMenu: Boolean) : Callback {
    override fun invoke(): Any? {
        require(kind == 3) { "AttachClick kind $kind" }
        // With the menu, expanded drives its visibility, and CloseAttachMenu clears it again.
        if (withMenu) expanded.value = true else onPick()
        return Unit
    }
}

/** Kind 4: closes the attach menu. */
class CloseAttachMenu(private val expanded: SnapshotState, private val kind: Int) : Callback {
    override fun invoke(): Any? {
        require(kind == 4) { "CloseAttachMenu kind $kind" }
        // Setting false when the menu is already closed changes nothing.
        expanded.value = false
        return Unit
    }
}

/** The input box's semantics: its [description], and whether the field has the focus (the keyboard is shown). */
class InputBoxSemantics(private val description: String, private val keyboardShown: Boolean) : ValueCallback {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.contentDescription = description
        // Stored under MessageInputKt.KeyboardShownKey.key in the same semantics node as the
        // description.
        semantics[MessageInputKt.KeyboardShownKey.key] = keyboardShown
        return Unit
    }
}

/** Keeps [focused] in step with the field's focus and reports each change to [onFocusChanged]. */
class FocusTracker(private val onFocusChanged: ValueCallback, private val focused: SnapshotState) : ValueCallback {
    override fun invoke(state: Any?): Any? {
        val isFocused = (state as FocusState).isFocused
        // Only real changes go through: a repeated focus event with the same state leaves focused
        // alone and calls nothing.
        if (focused.value != isFocused) {
            // focused is updated before onFocusChanged runs, so a callback that reads it sees the
            // new state.
            focused.value = isFocused
            onFocusChanged(isFocused)
        }
        return Unit
    }
}

/** Kind 4: hands the field's new value to [onChange]. */
class ValueChangeCallback(private val onChange: ValueCallback, private val kind: Int) : ValueCallback {
    override fun invoke(value: Any?): Any? {
        require(kind == 4) { "ValueChangeCallback kind $kind" }
        // Returns onChange's result unchanged.
        return onChange(value)
    }
}

/** Kind 17: the text field's own semantics, which add nothing: the box around it carries the description. */
class FieldSemantics(private val kind: Int) : ValueCallback {
    override fun invoke(receiver: Any?): Any? {
        require(kind == 17) { "FieldSemantics kind $kind" }
        // Writes no property, so the field's node has no semantics of its own.
        return Unit
    }
}
