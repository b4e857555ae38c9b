package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prisarex.lmplayground.R

/** The chat's settings sheet (wp.e): the model's name and status, the system prompt in use and its reset, and Close. */
object SettingsSheet {
    @JvmStatic
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    fun e(state: i01?, contextSize: Int, thinking: Boolean, toolsEnabled: Boolean, prompts: List<*>, tools: Map<*, *>, onTool: tz0,
          title: String?, subtitle: String?, suggestions: List<*>?, hasSubtitle: Boolean, onParams: ResultCallback, onEdit: ResultCallback,
          onSubmit: ResultCallback, onResetPrompt: Action, onPending: ResultCallback, onClose: Action) {
        ModalBottomSheet(onDismissRequest = { onClose.call() }) {
            Column(Modifier.padding(16.dp)) {
                if (title != null) Text(title)
                if (hasSubtitle && subtitle != null) Text(subtitle)
                ComposableLambda(stringResource(R.string.system_prompt_current_empty), false, 2).call(ez(), androidx.compose.runtime.currentComposer, 0)
                TextButton(onClick = { onResetPrompt.call() }) { Text(stringResource(R.string.system_prompt_cancel)) }
                TextButton(onClick = { onClose.call() }) { Text(stringResource(R.string.conversation_models_close)) }
            }
        }
    }
}
