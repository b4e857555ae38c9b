/*
 * Exposes Compose's state factories to callers through the app's SnapshotState and StateValue
 * wrappers. rememberSaveable spreads the inputs as its keys, so a change in any input makes init
 * run again. rememberUpdatedState does its own remembering on the composer it is given.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.rememberSaveable

/** Compose's state functions under the names the compiled calls use. */
object ComposeStates {
    /** mutableStateOf. */
    @JvmStatic
    fun mutableStateOf(value: Any?): SnapshotState = SnapshotState(androidx.compose.runtime.mutableStateOf(value))

    /** derivedStateOf of [calculation]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun derivedStateOf(calculation: Any): StateValue = ReadState(androidx.compose.runtime.derivedStateOf(calculation as () -> Any?))

    /** rememberSaveable: the value [init] makes, saved and restored with [saver]. */
    @JvmStatic
    @Composable
    @Suppress("UNCHECKED_CAST")
    fun rememberSaveable(inputs: Array<Any?>, saver: Saver<Any, out Any>, init: () -> Any?): Any =
        rememberSaveable(*inputs, saver = saver as Saver<Any, Any>, init = init as () -> Any)

    /** rememberUpdatedState: a remembered state that always holds the latest [value]. */
    @JvmStatic
    fun rememberUpdatedState(value: Any?, composer: Composer): SnapshotState {
        // On first composition the slot holds Composer.Empty; a new state is made and stored then,
        // and later compositions get the same state back.
        var state = composer.rememberedValue()
        if (state === Composer.Empty) {
            state = mutableStateOf(value)
            composer.updateRememberedValue(state)
        }
        // The value is written on every call, so readers of the state see the latest argument. The
        // cast relies on this slot having been filled here with a SnapshotState.
        return (state as SnapshotState).also { it.value = value }
    }
}
