/*
 * Each body checks its kind first, so a body built with the wrong kind fails at once with
 * IllegalStateException. File work runs on Dispatchers.IO, while state writes happen back on the
 * launching context. StorageLaunch either takes a new folder directly or stores a pending
 * ImportRequest. ImportLaunch takes such a request, copies its files and lists the models again.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri
import com.prisarex.lmplayground.storage.ModelsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.coroutineContext

// The coroutine bodies the models screen and its view model launch. Each takes its completion
// (always null here: launch supplies it) and the kind its call site names.

/** Kind 11: copies the request's models into its folder (SuspendTask 8), then lists the models. */
class ImportLaunch(
    private val viewModel: ModelDownloadViewModel,
    private val request: ImportRequest,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 11) { "Unknown kind $kind" }
        // importing is set before the copy and cleared in finally, so the screen's busy state ends
        // even when the copy throws.
        viewModel.importing.value = true
        try {
            withContext(Dispatchers.IO) {
                // A no-op continuation built from the current context lets SuspendTask run inline.
                // Its return value is not used.
                val completion = Continuation<Any?>(coroutineContext) {}
                SuspendTask(request, viewModel, completion, 8).invoke(scope, completion)
                // Models that were plain files in app-private storage are orphaned once all of
                // them stand in the folder: the legacy cleanup removes them.
                val stored = viewModel.downloads.listModelFiles().map { (it as DocumentEntry).fileName }
                // The cleanup runs only for requests that came from app-private files, and only
                // when every requested file name is now listed in the folder. For example, if two
                // of three files were copied, the cleanup is skipped.
                if (request.fromFiles && request.models.all { (it as DocumentEntry).fileName in stored }) {
                    DispatchTask(4, viewModel.getApplication<Application>()).dispatch()
                }
            }
        } finally {
            viewModel.importing.value = false
        }
        // The list is refreshed after importing is cleared, outside the IO block, and only if the
        // copy did not throw.
        viewModel.refreshModels()
    }
}

/** Kind 17: lists the model files of the storage folder, and the folder itself. */
class RefreshLaunch(
    private val viewModel: ModelDownloadViewModel,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 17) { "Unknown kind $kind" }
        // Listing runs on IO, and the results are written back on the launching context.
        val files = withContext(Dispatchers.IO) { viewModel.downloads.listModelFiles() }
        viewModel.models.value = files
        // Only the folder uri's last path segment is shown, or null when no folder has been
        // chosen.
        viewModel.storageStatus.value = viewModel.storage.storageUri?.lastPathSegment
    }
}

/**
 * Kind 1: a new storage folder was chosen. The models of the old folder (SuspendTask 9), or the
 * model files in app-private storage when there was none, become a pending request to copy them
 * into the new one; with nothing to copy the folder is taken at once.
 */
class StorageLaunch(
    private val previous: Uri?,
    private val viewModel: ModelDownloadViewModel,
    private val newUri: Uri,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 1) { "Unknown kind $kind" }
        val existing = withContext(Dispatchers.IO) {
            // There are three cases. With no previous folder, the private .gguf files are taken.
            // If the same folder is chosen again, there is nothing to copy. Otherwise, SuspendTask
            // 9 lists the old folder.
            when (previous) {
                null -> privateModelFiles(viewModel.getApplication<Application>())
                newUri -> emptyList()
                else -> {
                    val completion = Continuation<Any?>(coroutineContext) {}
                    @Suppress("UNCHECKED_CAST")
                    SuspendTask(viewModel, previous, completion, 9).invoke(scope, completion) as List<DocumentEntry>
                }
            }
        }
        // Example: choosing the current folder again gives an empty list, so the uri is simply
        // set. Otherwise the request records the files, the target folder, and whether they came
        // from private storage (previous == null).
        if (existing.isEmpty()) {
            viewModel.setStorageUri(newUri)
        } else {
            viewModel.pendingImport.value = ImportRequest(existing, newUri, previous == null)
        }
    }

    /** The .gguf files in the app-private folders the legacy cleanup scans. */
    private fun privateModelFiles(context: Context): List<DocumentEntry> =
        listOfNotNull(context.getExternalFilesDir(null), context.filesDir)
            .flatMap { it.listFiles()?.toList() ?: emptyList() }
            .filter { it.isFile && it.name.endsWith(".gguf", true) }
            .map { DocumentEntry(it.name, MimeTypes.displayName(it.name), it.length(), Uri.fromFile(it)) }
}

/** Kind 12: queues the model's download with WorkManager. */
class StartDownloadLambda(
    private val viewModel: ModelDownloadViewModel,
    private val model: ModelRef,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 12) { "Unknown kind $kind" }
        viewModel.enqueueDownload(model, true)
    }
}

/** Kind 0: starts the model's download (queued with WorkManager), then lists the models; a failure is shown. */
class DownloadLambda(
    private val viewModel: ModelDownloadViewModel,
    private val model: ModelRef,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 0) { "Unknown kind $kind" }
        // The list is refreshed only when startDownload returns normally.
        try {
            viewModel.startDownload(model)
            viewModel.refreshModels()
        } catch (e: Exception) {
            // Any exception from either call is shown as "name: message". postValue delivers it on
            // the main thread whatever thread this runs on.
            viewModel.errorMessage.postValue("${model.name}: ${e.message}")
        }
    }
}

/** Kind 3: when the number of downloads shown changes (one started or ended), lists the models again. */
class CoroutineBlock(
    private val countState: IntStateHolder,
    private val fragment: ModelsFragment,
    private val downloads: androidx.compose.runtime.MutableState<*>,
    completion: Continuation<*>?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        check(kind == 3) { "Unknown kind $kind" }
        // downloads must hold a Map, or this cast throws.
        val count = (downloads.value as Map<*, *>).size
        // Unlike ModelCountEffect, which refreshes only when the count drops, this body refreshes
        // on any change, for example 1 to 2 or 2 to 1. It stores the new count before refreshing.
        if (count != countState.state.intValue) {
            countState.state.intValue = count
            fragment.getViewModel().refreshModels()
        }
    }
}
