/*
 * A modal bottom sheet that edits the current chat's settings. It reads the chat view model found
 * through LocalConversationFragment and reports every change through the callbacks passed in.
 * Generation parameters and the system prompt are observed from that view model on each
 * composition. The text fields hold local edits, which are reset whenever the observed value
 * changes and leave the sheet only on a button press. The saved-prompt list can load a prompt into
 * the field for editing, which sets the view model's edit target, or pick one through onPending.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prisarex.lmplayground.R
import com.prisarex.lmplayground.data.SystemPromptEntity

/**
 * The chat's settings sheet: the model's name and status, the chat's generation parameters
 * ([onParams]), the model's tool switches ([onTool]) and the chat's system prompt: a new one saved
 * ([onSubmit]), the saved one being edited ([onEdit]), a saved one chosen ([onPending]) or none
 * ([onResetPrompt]).
 */
object SettingsSheet {
    @JvmStatic
    @Composable
    @OptIn(ExperimentalMaterial3Api::class)
    @Suppress("UNUSED_PARAMETER")
    fun content(state: SettingsSheetState?, contextSize: Int, thinking: Boolean, toolsEnabled: Boolean, prompts: List<*>, tools: Map<*, *>, onTool: (Any?, Any?) -> Any?,
          title: String?, subtitle: String?, suggestions: List<*>?, hasSubtitle: Boolean, onParams: ResultCallback, onEdit: ResultCallback,
          onSubmit: ResultCallback, onResetPrompt: Action, onPending: ResultCallback, onClose: Action) {
        // Without a hosting conversation fragment, vm is null. The sheet still draws, with default
        // parameters, an empty prompt and no edit target, and its Edit buttons only fill the
        // field.
        val vm = LocalConversationFragment.current?.getChatViewModel()
        // Until the view model's parameters have a value, or when there is no view model, a
        // default GenerationParams is shown. Apply then sends those defaults plus any typed
        // changes.
        val params = (vm?.let { AppFunctions.observe(it.generationParams, null).value } as GenerationParams?) ?: GenerationParams()
        val systemPrompt = vm?.let { AppFunctions.observe(it.systemPrompt, "").value } as String? ?: ""
        ModalBottomSheet(onDismissRequest = { onClose.call() }, sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)) {
            Column(Modifier.padding(16.dp).verticalScroll(rememberScrollState())) {
                if (title != null) Text(title)
                if (hasSubtitle && subtitle != null) Text(subtitle)
                Heading(R.string.generation_parameters)
                // Each field's text is keyed on params, so new parameters from the view model
                // replace unsaved typing. Typing alone never changes params.
                var temperature by remember(params) { mutableStateOf(params.temperature.toString()) }
                var topP by remember(params) { mutableStateOf(params.topP.toString()) }
                var topK by remember(params) { mutableStateOf(params.topK.toString()) }
                var context by remember(params) { mutableStateOf(params.contextSize.toString()) }
                Field(R.string.param_temperature, temperature) { temperature = it }
                Field(R.string.param_top_p, topP) { topP = it }
                Field(R.string.param_top_k, topK) { topK = it }
                Field(R.string.param_context_size, context) { context = it }
                // Apply parses every field and falls back, field by field, to the current value
                // when parsing fails. Example: temperature "0.7" and top-k "abc" give temperature
                // 0.7 and the old top-k.
                TextButton(onClick = {
                    onParams(params.copy(
                        temperature = temperature.toFloatOrNull() ?: params.temperature, topP = topP.toFloatOrNull() ?: params.topP,
                        topK = topK.toIntOrNull() ?: params.topK, contextSize = context.toIntOrNull() ?: params.contextSize,
                    ))
                }) { Text(stringResource(R.string.params_apply)) }
                if (tools.isNotEmpty()) Heading(R.string.tools_title)
                // The map's keys are shown through toString(). A value that is not exactly true
                // shows the switch off, and onTool receives the key and the new value.
                for ((name, enabled) in tools) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        Text(name.toString(), Modifier.weight(1f))
                        Switch(checked = enabled == true, onCheckedChange = { onTool(name, it) })
                    }
                }
                Heading(R.string.system_prompt_dialog_title)
                // The text is keyed on systemPrompt, so a new prompt from the view model replaces
                // the field's text. Until then, an Edit tap below sets the field directly.
                var prompt by remember(systemPrompt) { mutableStateOf(systemPrompt) }
                // This holds the id stored by an Edit tap. While it is set, an extra Save button
                // sends the field's text through onEdit, next to Save as new.
                val editing = vm?.let { AppFunctions.observe(it.editTarget, null).value } as String?
                OutlinedTextField(prompt, { prompt = it }, Modifier.fillMaxWidth(),
                    placeholder = { Text(stringResource(R.string.system_prompt_current_empty)) })
                Row {
                    TextButton(onClick = { onSubmit(prompt) }) { Text(stringResource(R.string.system_prompt_save_new)) }
                    if (editing != null) TextButton(onClick = { onEdit(prompt) }) { Text(stringResource(R.string.system_prompt_save)) }
                    // Clear only calls onResetPrompt. The field itself changes only when the view
                    // model's systemPrompt does.
                    TextButton(onClick = { onResetPrompt.call() }) { Text(stringResource(R.string.system_prompt_clear)) }
                }
                // Entries that are not SystemPromptEntity are skipped rather than cast.
                for (saved in prompts.filterIsInstance<SystemPromptEntity>()) {
                    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                        // Tapping a saved prompt sends its text through onPending as a
                        // PendingMessage, with the same text in both places.
                        Text(saved.text, Modifier.weight(1f).clickable { onPending(PendingMessage(saved.text, saved.text)) }.padding(vertical = 8.dp),
                            maxLines = 2)
                        // Edit stores the prompt's id as the edit target, which shows the Save
                        // button above, and loads the prompt's text into the field.
                        TextButton(onClick = {
                            vm?.editTarget?.value = saved.id
                            prompt = saved.text
                        }) { Text(stringResource(R.string.system_prompt_edit)) }
                    }
                }
                TextButton(onClick = { onClose.call() }) { Text(stringResource(R.string.conversation_models_close)) }
            }
        }
    }

    @Composable
    private fun Heading(res: Int) = Text(stringResource(res), Modifier.padding(top = 12.dp), style = MaterialTheme.typography.titleSmall)

    /**
     * The field is single-line, so Enter never adds a line to a parameter value.
     */
    @Composable
    private fun Field(label: Int, value: String, onChange: (String) -> Unit) =
        OutlinedTextField(value, onChange, Modifier.fillMaxWidth(), label = { Text(stringResource(label)) }, singleLine = true)
}
