/*
 * Holds the Compose pieces the models screens share. A scaffold wraps content in the Material
 * theme, with an optional top bar whose back arrow drives the activity's back dispatcher. A bridge
 * mirrors a LiveData into Compose state while the caller stays composed. There is also a single
 * model row, and the models screen itself: one lazy list made of a header, the stored rows, a
 * catalog heading and the catalog rows. The caller supplies row content as indexed lambdas.
 */
package unnamed

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import com.prisarex.lmplayground.R

/**
 * The frame of a screen: the app's theme, and a top bar (with a back arrow) when asked for.
 */
object ScreenScaffold {
    @OptIn(ExperimentalMaterial3Api::class)
    @JvmStatic
    @Composable
    fun show(topBar: Boolean, backArrow: Boolean, content: @Composable () -> Unit) {
        // This is null when no OnBackPressedDispatcherOwner is provided. In that case no back
        // arrow is drawn, even when one is asked for.
        val back = LocalOnBackPressedDispatcherOwner.current
        MaterialTheme {
            Scaffold(
                topBar = {
                    if (topBar) {
                        // The title is always the models title, whichever screen uses the
                        // scaffold.
                        TopAppBar(
                            title = { Text(stringResource(R.string.models_title)) },
                            navigationIcon = {
                                if (backArrow && back != null) {
                                    // Going through the dispatcher runs the registered back
                                    // callbacks, just as a system back press would.
                                    IconButton(onClick = { back.onBackPressedDispatcher.onBackPressed() }) {
                                        Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(R.string.navigate_up))
                                    }
                                }
                            }
                        )
                    }
                }
            ) { padding ->
                Column(Modifier.fillMaxSize().padding(padding)) { content() }
            }
        }
    }
}

/**
 * The models screen's composables, and a LiveData as Compose state.
 */
object AppFunctions {
    /** The source's value, updated while in composition; initial until the source has one. */
    @JvmStatic
    @Composable
    fun observe(source: LiveData<*>, initial: Any?): MutableState<Any?> {
        // State is keyed on source, so a new LiveData gets fresh state. It is seeded with the
        // source's value once that has been set, otherwise with initial, so a LiveData holding
        // null still yields null rather than initial.
        val state = remember(source) { mutableStateOf(if (source.isInitialized) source.value else initial) }
        // Registering the observer in an effect keyed on the same source ties it to composition.
        // Leaving composition, or changing the source, removes it.
        DisposableEffect(source) {
            @Suppress("UNCHECKED_CAST")
            val live = source as LiveData<Any?>
            val observer = Observer<Any?> { state.value = it }
            // observeForever ignores lifecycle, so updates keep arriving while the host is
            // stopped. When the LiveData already holds a value, it is delivered right away.
            live.observeForever(observer)
            onDispose { live.removeObserver(observer) }
        }
        return state
    }

    /**
     * A model's name, the switch that makes it the active model (when given a toggle), and its
     * button: delete when stored (enabled), download otherwise.
     */
    @JvmStatic
    @Composable
    fun modelRow(model: ModelRef, enabled: Boolean, onClick: Action, active: Boolean, onToggle: ((ModelRef, Boolean) -> Unit)?) {
        Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
            Text(model.name, Modifier.weight(1f))
            // No switch is drawn when onToggle is null. checked follows the active argument, so
            // the switch moves only after the caller's state changes.
            if (onToggle != null) Switch(checked = active, onCheckedChange = { onToggle(model, it) })
            TextButton(onClick = { onClick.dispatch() }) {
                // enabled only picks the label here. The button itself is always clickable.
                Text(stringResource(if (enabled) R.string.models_delete else R.string.models_download))
            }
        }
    }

    @JvmStatic
    @Composable
    fun modelsScreen(
        storage: String?,
        error: String?,
        status: String?,
        importing: Boolean,
        downloads: Map<String, WorkInfo>,
        pending: ImportRequest?,
        progress: MigrationProgress?,
        storedCount: Int,
        storedRow: @Composable LazyItemScope.(Int) -> Unit,
        catalogCount: Int,
        catalogRow: @Composable LazyItemScope.(Int) -> Unit,
        onChooseFolder: () -> Unit,
        onImport: () -> Unit,
        onCopy: () -> Unit,
        onSkip: () -> Unit
    ) {
        // Everything above the stored rows is a single lazy item, so it scrolls together with the
        // list.
        LazyColumn(Modifier.fillMaxSize()) {
            item {
                Column(Modifier.padding(16.dp)) {
                    Text(
                        if (storage == null) stringResource(R.string.models_storage_none)
                        else stringResource(R.string.models_storage, storage)
                    )
                    Row {
                        TextButton(onClick = onChooseFolder) { Text(stringResource(R.string.models_choose_folder)) }
                        // Import is disabled while importing is true, which keeps a second import
                        // from starting.
                        TextButton(onClick = onImport, enabled = !importing) { Text(stringResource(R.string.models_import)) }
                    }
                    // The pending request's file count goes into the copy prompt.
                    if (pending != null) {
                        Text(stringResource(R.string.models_copy_prompt, pending.models.size))
                        Row {
                            TextButton(onClick = onCopy) { Text(stringResource(R.string.models_copy)) }
                            TextButton(onClick = onSkip) { Text(stringResource(R.string.models_skip)) }
                        }
                    }
                    // Copy progress, when known, takes precedence over the generic importing line.
                    if (progress != null) {
                        Text(stringResource(R.string.models_copying, progress.name, progress.index, progress.total))
                    } else if (importing) {
                        Text(stringResource(R.string.models_importing))
                    }
                    if (status != null) Text(status)
                    if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
                    // The map's iteration order decides the order of the download lines.
                    for ((name, info) in downloads) {
                        // A failed download shows the worker's error output, or the state name
                        // when there is none. Other states show the progress value, which is 0
                        // before any report.
                        if (info.state == WorkInfo.State.FAILED) {
                            val reason = info.outputData.getString("error") ?: info.state.name
                            Text(stringResource(R.string.models_download_failed, name, reason), color = MaterialTheme.colorScheme.error)
                        } else {
                            Text(stringResource(R.string.models_downloading, name, info.progress.getInt("progress", 0)))
                        }
                    }
                    Text(stringResource(R.string.models_stored), style = MaterialTheme.typography.titleSmall)
                }
            }
            // storedRow is called for indexes 0 until storedCount, so the count and the lambda
            // must describe the same list. The same holds for the catalog pair below.
            items(storedCount, itemContent = storedRow)
            item {
                Text(
                    stringResource(R.string.models_catalog),
                    Modifier.padding(16.dp),
                    style = MaterialTheme.typography.titleSmall
                )
            }
            items(catalogCount, itemContent = catalogRow)
        }
    }
}
