package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.prisarex.lmplayground.R

/** A labelled switch row. */
@Composable
internal fun SwitchRow(title: String, summary: String?, checked: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            if (summary != null) Text(summary, style = MaterialTheme.typography.bodySmall)
        }
        Switch(checked = checked, onCheckedChange = onChange)
    }
}

/** The advanced setting's switch: skip weight repacking. */
object ToggleScreens {
    @JvmStatic
    @Composable
    fun Toggle(enabled: Boolean, onChange: FrameFunction, modifier: Modifier = Modifier) {
        Column(modifier) {
            SwitchRow(stringResource(R.string.disable_repack_title), stringResource(R.string.disable_repack_summary), enabled) {
                onChange.invoke(it)
            }
        }
    }
}

/** The haptic-feedback and completion-sound switches. */
object ContextOps {
    @JvmStatic
    @Composable
    fun HapticSwitches(
        hapticEnabled: Boolean,
        soundEnabled: Boolean,
        onHapticChange: FrameFunction,
        onSoundChange: FrameFunction,
        modifier: Modifier = Modifier
    ) {
        Column(modifier) {
            SwitchRow(stringResource(R.string.haptic_on_generation_title), null, hapticEnabled) { onHapticChange.invoke(it) }
            SwitchRow(stringResource(R.string.sound_on_completion_title), null, soundEnabled) { onSoundChange.invoke(it) }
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
                tool as Tool
                val enabled = toolStatus[tool.name] as Boolean?
                Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Column(Modifier.weight(1f)) {
                        Text(tool.name, style = MaterialTheme.typography.titleMedium)
                        Text(tool.description, style = MaterialTheme.typography.bodySmall)
                    }
                    Switch(
                        checked = enabled == true,
                        onCheckedChange = { onToggle.invoke(tool.name, it) },
                        enabled = enabled != null
                    )
                }
            }
        }
    }
}
