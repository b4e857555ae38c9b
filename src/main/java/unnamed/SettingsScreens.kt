/*
 * Settings composables that only draw and report: every switch flip, tap and dialog answer goes
 * back through the callback objects passed in, and nothing here stores a setting. SwitchRow is the
 * shared row that Toggle and ToolList build on. PromptList and PromptDialog work as a pair around
 * a nullable PromptState held by the caller. PromptDialog draws only while that state is non-null,
 * so the caller opens and closes it by setting the state, as StateAction and StateFrame do.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.prisarex.lmplayground.R
import com.prisarex.lmplayground.data.SystemPromptEntity

/** A labelled switch row. */
@Composable
internal fun SwitchRow(title: String, summary: String?, checked: Boolean, enabled: Boolean = true, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the text column all the width the switch does not take, which keeps the
        // switch at the row's end.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            // A null summary leaves only the title, so the row has one line of text.
            if (summary != null) Text(summary, style = MaterialTheme.typography.bodySmall)
        }
        // The flipped value goes straight to onChange and the row keeps no state. The switch
        // therefore shows only what the caller passes back in checked.
        Switch(checked = checked, onCheckedChange = onChange, enabled = enabled)
    }
}

/** The advanced setting's switch: skip weight repacking. */
object ToggleScreens {
    @JvmStatic
    @Composable
    fun Toggle(enabled: Boolean, onChange: FrameFunction, modifier: Modifier = Modifier) {
        Column(modifier) {
            // The third argument is SwitchRow's checked value, not its enabled flag, so this
            // switch can always be flipped.
            SwitchRow(stringResource(R.string.disable_repack_title), stringResource(R.string.disable_repack_summary), enabled) {
                onChange.invoke(it)
            }
        }
    }
}

/** The tools, each with its switch for the active model; without one the switches are off and disabled. */
object ToolScreens {
    @JvmStatic
    @Composable
    fun ToolList(tools: List<*>, toolStatus: Map<*, *>, onToggle: TwoArgFunction, modifier: Modifier = Modifier) {
        Column(modifier) {
            for (tool in tools) {
                // Each item must be a Tool; anything else fails the cast with ClassCastException.
                tool as Tool
                // A tool missing from toolStatus reads as null, so its switch shows off and
                // disabled, while true or false gives an enabled switch in that position. Example:
                // a status map of {search: false} gives search an enabled, unchecked switch.
                val enabled = toolStatus[tool.name] as Boolean?
                SwitchRow(tool.name, tool.description, enabled == true, enabled != null) { onToggle.invoke(tool.name, it) }
            }
        }
    }
}

/** The saved system prompts, and the dialog that adds, edits and deletes one. */
object PromptScreens {
    @JvmStatic
    @Composable
    fun PromptList(prompts: List<*>, onSelect: FrameFunction, modifier: Modifier = Modifier, onAdd: Action) {
        Column(modifier) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(R.string.system_prompts_title), Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
                TextButton(onClick = { onAdd.invoke() }) { Text(stringResource(R.string.system_prompt_add)) }
            }
            // The empty-list text shows only when there are no prompts, and the add button stays
            // in the header either way.
            if (prompts.isEmpty()) Text(stringResource(R.string.system_prompt_current_empty))
            for (prompt in prompts) {
                prompt as SystemPromptEntity
                Text(
                    prompt.text,
                    Modifier.fillMaxWidth().clickable { onSelect.invoke(prompt) }.padding(vertical = 8.dp),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }

    @JvmStatic
    @Composable
    fun PromptDialog(state: PromptState?, onSave: FrameFunction, onEdit: TwoArgFunction, onDelete: FrameFunction, onDismiss: Action) {
        // No dialog is drawn while state is null.
        if (state == null) return
        val prompt = state.prompt
        // The text is keyed on state, so each new PromptState starts the field from that prompt's
        // text, or empty for a new prompt, instead of keeping earlier typing.
        var text by remember(state) { mutableStateOf(prompt?.text ?: "") }
        // Save sends the text through onSave when the dialog holds no prompt, and otherwise sends
        // the prompt and its new text through onEdit. It is disabled while the text is blank, for
        // example only spaces.
        AlertDialog(
            onDismissRequest = { onDismiss.invoke() },
            title = { Text(stringResource(R.string.system_prompt_dialog_title)) },
            text = { OutlinedTextField(text, { text = it }, Modifier.fillMaxWidth()) },
            confirmButton = {
                TextButton(
                    onClick = { if (prompt == null) onSave.invoke(text) else onEdit.invoke(prompt, text) },
                    enabled = text.isNotBlank()
                ) { Text(stringResource(R.string.system_prompt_save)) }
            },
            dismissButton = {
                Row {
                    // Delete appears only when editing an existing prompt, because a new one has
                    // nothing to delete.
                    if (prompt != null) {
                        TextButton(onClick = { onDelete.invoke(prompt) }) { Text(stringResource(R.string.system_prompt_delete)) }
                    }
                    TextButton(onClick = { onDismiss.invoke() }) { Text(stringResource(R.string.system_prompt_cancel)) }
                }
            }
        )
    }
}
