/*
 * An immutable description of one model. It is built either for a catalog entry, with a download
 * source and a full uri, or for a stored file. Both constructors copy the file name into id and
 * description. The four-argument constructor leaves both projector fields null.
 */
package unnamed;

import android.net.Uri;

/**
 * A model the app knows: its name, its file name and, for catalog models, where it is
 * downloaded from (downloadSource, a path on the download host; url, the full address).
 */
public final class ModelRef {
    public final String name;
    public final String filename;
    public final String downloadSource;
    /**
     * For a stored file, the models screen passes the file's own uri here and a null download
     * source.
     */
    public final Uri url;
    /** The model's id where the chat keys its settings: its file name. */
    public final String id;
    /** The vision projector stored beside the model, and where it is downloaded from; null without one. */
    public final String mmprojFilename;
    public final Uri mmprojUrl;
    /** The model row's icon (none), description (the file) and details line (none). */
    public final int iconRes = 0;
    public final String description;
    public final String details = null;

    public ModelRef(String name, String filename, String downloadSource, Uri url) {
        this.name = name;
        this.filename = filename;
        this.downloadSource = downloadSource;
        this.url = url;
        // Because id equals the file name, ModelToggleAction stores a file name as the active
        // model. ModelsScreenContent then compares that value with each stored file's name.
        this.id = filename;
        this.description = filename;
        this.mmprojFilename = null;
        this.mmprojUrl = null;
    }

    public ModelRef(String name, String filename, String downloadSource, Uri url, String mmprojFilename, Uri mmprojUrl) {
        this.name = name;
        this.filename = filename;
        this.downloadSource = downloadSource;
        this.url = url;
        this.id = filename;
        this.description = filename;
        this.mmprojFilename = mmprojFilename;
        this.mmprojUrl = mmprojUrl;
    }
}
