/*
 * Two separate uses share this class. The context constructor reads and writes storage settings in
 * shared preferences and leaves path and descriptor null. The path constructor only carries an
 * opened file and leaves preferences null. Callers may use only the members that match how the
 * object was built.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

/**
 * The model storage settings (the folder the user chose, the download host), kept in the
 * "download_prefs" preferences; also, built from a path and a descriptor, a model file opened
 * from that folder.
 */
public class ModelStorage {
    public static final String DEFAULT_DOWNLOAD_HOST = "https://huggingface.co";

    public final SharedPreferences preferences;
    public final String path;
    public final ParcelFileDescriptor fileDescriptor;

    public ModelStorage(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, so only this app reads these settings.
        this.preferences = context.getSharedPreferences("download_prefs", 0);
        this.path = null;
        this.fileDescriptor = null;
    }

    public ModelStorage(String path, ParcelFileDescriptor fileDescriptor) {
        this.preferences = null;
        this.path = path;
        this.fileDescriptor = fileDescriptor;
    }

    /** The chosen storage folder (a document tree), or null before one is chosen. */
    public Uri getStorageUri() {
        // The uri is kept in its string form and parsed again on every read.
        String uri = preferences.getString("model_storage_uri", null);
        return uri == null ? null : Uri.parse(uri);
    }

    public void setModelTreeUri(Uri uri) {
        // apply() writes to disk in the background. A read made right afterwards already sees the
        // new value through the in-memory preferences.
        preferences.edit().putString("model_storage_uri", uri.toString()).apply();
    }

    /** Where catalog models are downloaded from; a setting so that a run can point it elsewhere. */
    public String getDownloadHost() {
        // Without a saved host, the default constant is returned.
        return preferences.getString("download_host", DEFAULT_DOWNLOAD_HOST);
    }

    /** Closes an opened model file. */
    public void close() throws java.io.IOException {
        fileDescriptor.close();
    }
}
