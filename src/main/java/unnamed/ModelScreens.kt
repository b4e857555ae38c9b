/*
 * A composable for the settings screen's model section, drawn only from its parameters. It shows
 * the active model with a change menu, the download status, copy progress and the import prompt,
 * the downloads under way, the stored models, and the catalog models not yet fetched. Clicks are
 * passed to the given callbacks. The only state written here is the menu's open flag in the
 * ModelSelection. On every composition it reads the download host from preferences to build the
 * catalog.
 */
package unnamed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.work.WorkInfo
import com.prisarex.lmplayground.R

/** The settings screen's model section. */
object ModelScreens {
    @JvmStatic
    @Composable
    fun ModelSection(
        downloadState: DownloadState?,
        models: List<*>,
        downloads: Map<*, *>,
        activeModel: String?,
        importRequest: ImportRequest?,
        migrationProgress: MigrationProgress?,
        language: String,
        selection: ModelSelection,
        onManage: Action,
        onSelect: FrameFunction,
        onCancelDownload: TwoArgFunction,
        onDelete: FrameFunction,
        onDownload: FrameFunction,
        onChooseFolder: Action,
        onCopy: Action,
        onSkipCopy: Action,
        onKeepFolder: Action,
        modifier: Modifier?,
        bottomPadding: Float
    ) {
        // A null modifier falls back to the plain Modifier. bottomPadding is taken in dp, so 24f
        // gives 24.dp below the column.
        Column((modifier ?: Modifier).padding(bottom = bottomPadding.dp)) {
            Text(stringResource(R.string.models_title), style = MaterialTheme.typography.titleMedium)
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The active model is kept as a file name and shown through MimeTypes.displayName.
                // With no active model, the none string is shown instead.
                Text(stringResource(R.string.models_active, activeModel?.let(MimeTypes::displayName) ?: stringResource(R.string.models_active_none)))
                // The change button is disabled when the list is empty, so the menu can only open
                // when at least one model is stored.
                TextButton(onClick = { selection.expanded.value = true }, enabled = models.isNotEmpty()) {
                    Text(stringResource(R.string.models_active_change))
                }
                DropdownMenu(expanded = selection.expanded.value, onDismissRequest = { selection.expanded.value = false }) {
                    for (model in models) {
                        // models is untyped. Each element must be a DocumentEntry, or this cast
                        // throws ClassCastException.
                        model as DocumentEntry
                        // Selecting an item closes the menu first, then reports the file name (not
                        // the display name) to onSelect.
                        DropdownMenuItem(text = { Text(model.displayName) }, onClick = {
                            selection.expanded.value = false
                            onSelect.invoke(model.fileName)
                        })
                    }
                }
            }
            if (downloadState != null) Text(downloadState.message)
            if (migrationProgress != null) {
                Text(stringResource(R.string.models_copying, migrationProgress.name, migrationProgress.index, migrationProgress.total))
            }
            // The prompt offers three choices. The third, labelled with the cancel string, runs
            // onKeepFolder.
            if (importRequest != null) {
                Text(stringResource(R.string.models_copy_prompt, importRequest.models.size))
                Row {
                    TextButton(onClick = { onCopy.invoke() }) { Text(stringResource(R.string.models_copy)) }
                    TextButton(onClick = { onSkipCopy.invoke() }) { Text(stringResource(R.string.models_skip)) }
                    TextButton(onClick = { onKeepFolder.invoke() }) { Text(stringResource(R.string.system_prompt_cancel)) }
                }
            }
            // downloads maps a name to its WorkInfo. Any other value type makes the cast throw.
            for ((name, info) in downloads) {
                info as WorkInfo
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    // A failed download shows the worker's error output, or the state name when
                    // there is none. Any other state shows the progress value, which reads 0 until
                    // the worker reports one.
                    Text(
                        if (info.state != WorkInfo.State.FAILED) stringResource(R.string.models_downloading, name.toString(), info.progress.getInt("progress", 0))
                        else stringResource(R.string.models_download_failed, name.toString(), info.outputData.getString("error") ?: info.state.name),
                        Modifier.weight(1f)
                    )
                    // Cancel passes both the map key and its WorkInfo to the callback.
                    TextButton(onClick = { onCancelDownload.invoke(name, info) }) { Text(stringResource(R.string.system_prompt_cancel)) }
                }
            }
            for (model in models) {
                model as DocumentEntry
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(model.displayName, Modifier.weight(1f))
                    TextButton(onClick = { onDelete.invoke(model) }) { Text(stringResource(R.string.models_delete)) }
                }
            }
            // The file names of stored models, used so that a catalog entry already stored is not
            // offered again.
            val stored = models.map { (it as DocumentEntry).fileName }.toSet()
            // ModelStorage is not remembered, so the preferences are read again and a changed
            // download host appears on the next recomposition.
            for (model in MimeTypes.catalog(ModelStorage(LocalContext.current).downloadHost)) {
                // A catalog model is skipped when its file is stored, or when downloads has a key
                // equal to its name, that is, a download line is already shown for it.
                if (model.filename in stored || model.name in downloads) continue
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    Text(model.name, Modifier.weight(1f))
                    TextButton(onClick = { onDownload.invoke(model) }) { Text(stringResource(R.string.models_download)) }
                }
            }
            Row {
                TextButton(onClick = { onManage.invoke() }) { Text(stringResource(R.string.models_manage)) }
                TextButton(onClick = { onChooseFolder.invoke() }) { Text(stringResource(R.string.models_choose_folder)) }
            }
        }
    }
}
