package unnamed

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

// The input row's (MessageInputKt's) lambdas, each under the class name and kind its calls use.

/** Kind 24: the input text's first state, an empty text. */
class bs1(private val kind: Int) : Callback {
    override fun invoke(): Any? = when (kind) {
        24 -> bc1.B(TextFieldValue(""))
        else -> throw IllegalArgumentException("bs1 kind $kind")
    }
}

/** Kind 24: saves the input text's state as its text. */
class l10(private val kind: Int, @Suppress("UNUSED_PARAMETER") marker: Byte) : (SaverScope, Any?) -> Any? {
    override fun invoke(scope: SaverScope, state: Any?): Any? = when (kind) {
        24 -> ((state as pz1).value as TextFieldValue).text
        else -> throw IllegalArgumentException("l10 kind $kind")
    }
}

/** Kind 28: restores the input text's state from its saved text, the cursor at the end. */
class ni1(private val kind: Int) : ValueCallback {
    override fun invoke(saved: Any?): Any? = when (kind) {
        28 -> (saved as String).let { bc1.B(TextFieldValue(it, TextRange(it.length))) }
        else -> throw IllegalArgumentException("ni1 kind $kind")
    }
}

/** Kind 11: a Saver made of its save and restore functions. */
class te0(
    private val kind: Int,
    private val save: (SaverScope, Any?) -> Any?,
    private val restore: (Any?) -> Any?,
) : Saver<Any, Any> {
    init {
        require(kind == 11) { "te0 kind $kind" }
    }

    override fun SaverScope.save(value: Any): Any? = save(this, value)

    override fun restore(value: Any): Any? = restore.invoke(value)
}

/**
 * Kind 18: a vertical drag on the input row adds its delta to [state] and consumes it. Kind 5:
 * hands a delta to the handler [state] holds now.
 */
class qc(private val state: pz1, private val kind: Int) : ValueCallback {
    override fun invoke(delta: Any?): Any? = when (kind) {
        18 -> (delta as Float).also { state.value = (state.value as Float) + it }
        5 -> (state.value as ValueCallback).invoke(delta)
        else -> throw IllegalArgumentException("qc kind $kind")
    }
}

/** A scrollable state whose deltas go to [onDelta]. */
class ub0(onDelta: ValueCallback) : ScrollableState by ScrollableState({ onDelta(it) as Float })

/**
 * Kind 3: the attach button. With a camera [withMenu] opens the menu (photo or image); without,
 * it opens the image picker ([onPick]) at once.
 */
class bw1(private val kind: Int, private val onPick: Callback, private val expanded: pz1, private val withMenu: Boolean) : Callback {
    override fun invoke(): Any? {
        require(kind == 3) { "bw1 kind $kind" }
        if (withMenu) expanded.value = true else onPick()
        return Unit
    }
}

/** Kind 4: closes the attach menu. */
class ex2(private val expanded: pz1, private val kind: Int) : Callback {
    override fun invoke(): Any? {
        require(kind == 4) { "ex2 kind $kind" }
        expanded.value = false
        return Unit
    }
}

/** The input box's semantics: its [description], and whether the field has the focus (the keyboard is shown). */
class nv(private val description: String, private val keyboardShown: Boolean) : ValueCallback {
    override fun invoke(receiver: Any?): Any? {
        val semantics = receiver as SemanticsPropertyReceiver
        semantics.contentDescription = description
        semantics[MessageInputKt.KeyboardShownKey.key] = keyboardShown
        return Unit
    }
}

/** Keeps [focused] in step with the field's focus and reports each change to [onFocusChanged]. */
class nx(private val onFocusChanged: ValueCallback, private val focused: pz1) : ValueCallback {
    override fun invoke(state: Any?): Any? {
        val isFocused = (state as FocusState).isFocused
        if (focused.value != isFocused) {
            focused.value = isFocused
            onFocusChanged(isFocused)
        }
        return Unit
    }
}

/** Kind 4: hands the field's new value to [onChange]. */
class ek0(private val onChange: ValueCallback, private val kind: Int) : ValueCallback {
    override fun invoke(value: Any?): Any? {
        require(kind == 4) { "ek0 kind $kind" }
        return onChange(value)
    }
}

/** Kind 17: the text field's own semantics, which add nothing: the box around it carries the description. */
class h10(private val kind: Int) : ValueCallback {
    override fun invoke(receiver: Any?): Any? {
        require(kind == 17) { "h10 kind $kind" }
        return Unit
    }
}
