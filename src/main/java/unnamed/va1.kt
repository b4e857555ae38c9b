package unnamed

import android.content.Context
import android.net.Uri
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.prisarex.lmplayground.download.DownloadWorker

/** Downloads a model's vision module (its mmproj file) into the storage folder, as a model download. */
class va1(private val context: Context) {
    fun s(model: ModelRef, storage: Uri) {
        val url = model.mmprojUrl ?: return
        val name = model.mmprojFilename ?: return
        val input = Data.Builder().putString("url", url.toString()).putString("filename", name).putString("model_name", model.name)
            .putString("storage_uri", storage.toString()).putString("work_name", "mmproj_$name").build()
        val request = OneTimeWorkRequest.Builder(DownloadWorker::class.java).setInputData(input).addTag("model_download").build()
        WorkManager.getInstance(context).enqueueUniqueWork("mmproj_$name", ExistingWorkPolicy.KEEP, request)
    }
}
