/*
 * Queues a model's projector file through ModelDownloadViewModel as an ordinary model download.
 */
package unnamed

import android.app.Application
import android.content.Context
import android.net.Uri

/**
 * Downloads a model's vision module (its projector) as a model download: the models' DownloadWorker
 * stores it beside the model in the storage folder as "mmproj-" and the model's file name, where
 * [ModelRefs.resolve] finds it on the next load.
 */
class ProjectorDownloader(private val context: Context) {
    /** [storage] is the folder the caller checked; the download goes to the configured storage folder, which it is. */
    @Suppress("UNUSED_PARAMETER")
    fun download(model: ModelRef, storage: Uri) {
        // A model without an mmprojUrl queues nothing.
        val url = model.mmprojUrl ?: return
        // For a filename of "x.gguf", the queued ModelRef is named "mmproj-x.gguf" and keeps the
        // model's name and download source, but it uses the projector URL.
        ModelDownloadViewModel(context.applicationContext as Application)
            .enqueueDownload(ModelRef(model.name, "mmproj-" + model.filename, model.downloadSource, url), false)
    }
}
