/*
 * Gives callers a view model's coroutine scope and a launch entry point, and draws two labelled
 * switches. launch hands every argument unchanged to CoroutineScopes.launch. HapticSwitches shows
 * the haptic-on-generation and sound-on-completion rows, and each row reports its new value
 * through its own FrameFunction.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.prisarex.lmplayground.R
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job

/**
 * A view model's coroutine scope and launch in it, and the haptic-feedback and completion-sound
 * switches.
 */
object ContextOps {
    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    @JvmStatic
    fun launch(scope: CoroutineScope, context: CoroutineContext?, start: CoroutineStart?, block: Function2<*, *, *>, mask: Int): Job =
        CoroutineScopes.launch(scope, context, start, block, mask)


    @JvmStatic
    @Composable
    fun HapticSwitches(
        hapticEnabled: Boolean,
        soundEnabled: Boolean,
        onHapticChange: FrameFunction,
        onSoundChange: FrameFunction,
        modifier: Modifier = Modifier
    ) {
        // The modifier applies to the column, so callers place both rows together, with the haptic
        // row above the sound row.
        Column(modifier) {
            SwitchRow(stringResource(R.string.haptic_on_generation_title), null, hapticEnabled) { onHapticChange.invoke(it) }
            SwitchRow(stringResource(R.string.sound_on_completion_title), null, soundEnabled) { onSoundChange.invoke(it) }
        }
    }
}
