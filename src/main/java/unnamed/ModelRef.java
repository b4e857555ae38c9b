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
    public final Uri url;

    public ModelRef(String name, String filename, String downloadSource, Uri url) {
        this.name = name;
        this.filename = filename;
        this.downloadSource = downloadSource;
        this.url = url;
    }
}
