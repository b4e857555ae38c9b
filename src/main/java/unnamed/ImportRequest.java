/*
 * The models list is untyped, so its element type follows fromFiles and is up to the caller.
 * ImportDialogText counts the list for its message.
 */
package unnamed;

import android.net.Uri;

import java.util.List;

/**
 * Model files to copy into a storage folder. fromFiles: the models are plain files (app-private
 * storage) rather than documents.
 */
public final class ImportRequest {
    public final List models;
    public final Uri targetTreeUri;
    public final boolean fromFiles;

    public ImportRequest(List models, Uri targetTreeUri, boolean fromFiles) {
        this.models = models;
        this.targetTreeUri = targetTreeUri;
        this.fromFiles = fromFiles;
    }
}
