/*
 * Wraps the app's WorkManager for model downloads. Each model's download is keyed by a unique work
 * name built from its file name. A WorkInfo is mapped back to a model name through its tags, and
 * the states a download passes through are logged.
 */
package unnamed;

import android.app.Application;
import android.net.Uri;
import android.util.Log;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.prisarex.lmplayground.download.DownloadWorker;

/**
 * Downloads of models into the storage folder, through WorkManager.
 */
public final class ModelRepository {
    public final Application application;
    public final WorkHolder workManager;

    public ModelRepository(Application application) {
        this.application = application;
        this.workManager = new WorkHolder(WorkManagerImpl.getInstance(application));
    }

    /** One download per model file: the unique work name. */
    public static String workNameFor(ModelRef model) {
        // Example: the file m.gguf gives the work name download_m.gguf. Two models with the same
        // file name would share one unique work.
        return "download_" + model.filename;
    }

    /** The model a download is for: its tag besides "model_download" and the worker's class. */
    public String modelNameOf(WorkInfo info) {
        // The first tag that is neither marker is returned. For example, with the tags
        // model_download, the worker's class name and Foo, the result is Foo. With no other tag,
        // the work id's string is returned.
        for (String tag : info.getTags()) {
            if (!tag.equals("model_download") && !tag.equals(DownloadWorker.class.getName())) {
                return tag;
            }
        }
        return info.getId().toString();
    }

    /** Logs each state the model's queued download goes through. */
    public void observeDownload(ModelRef model, Uri storageUri, ConstraintsHolder constraints) {
        // observeForever must be called on the main thread. The observer added here is never
        // removed, so each call adds one more logger for that work name.
        workManager.workManager.getWorkInfosForUniqueWorkLiveData(workNameFor(model)).observeForever(infos -> {
            for (WorkInfo info : infos) {
                Log.d("ModelRepository", model.name + " into " + storageUri + ": " + info.getState());
            }
        });
    }
}
