/*
 * Immutable record of one model file. FrameLambda kind 1 deletes a stored model by its fileName,
 * so fileName, not displayName, names the stored file.
 */
package unnamed;

import android.net.Uri;

/**
 * A model file: its file name, the name it is shown under, its size in bytes and its address.
 */
public final class DocumentEntry {
    public final String fileName;
    public final String displayName;
    public final long size;
    public final Uri uri;

    public DocumentEntry(String fileName, String displayName, long size, Uri uri) {
        this.fileName = fileName;
        this.displayName = displayName;
        this.size = size;
        this.uri = uri;
    }
}
