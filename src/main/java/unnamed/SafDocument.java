/*
 * Pairs a DocumentFile with the Context used to reach it, so each child it finds or lists is
 * wrapped with that same context. The two ways in differ: a single document by its uri, or the
 * root of a tree the user chose. The uri is read once from the file when it is wrapped.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;

import androidx.documentfile.provider.DocumentFile;

/**
 * A document of the storage access framework, with the context it is reached through.
 */
public class SafDocument {
    public final Context context;
    public final Uri uri;
    public final DocumentFile file;

    public SafDocument(Context context, DocumentFile file) {
        this.context = context;
        this.uri = file.getUri();
        this.file = file;
    }

    /** A single document, by its uri. */
    public SafDocument(Context context, Uri uri) {
        this(context, DocumentFile.fromSingleUri(context, uri));
    }

    /** The folder of a document tree the user chose. */
    public static SafDocument fromUri(Context context, Uri treeUri) {
        return new SafDocument(context, DocumentFile.fromTreeUri(context, treeUri));
    }

    public SafDocument findFile(String name) {
        DocumentFile found = file.findFile(name);
        // Null when no child has that name, rather than a wrapper around null.
        return found == null ? null : new SafDocument(context, found);
    }

    public SafDocument[] listFiles() {
        DocumentFile[] files = file.listFiles();
        // Keeps DocumentFile's order; an empty folder gives an empty array.
        SafDocument[] documents = new SafDocument[files.length];
        for (int i = 0; i < files.length; i++) {
            documents[i] = new SafDocument(context, files[i]);
        }
        return documents;
    }

    public boolean delete() {
        return file.delete();
    }

    public String getName() {
        return file.getName();
    }

    public long getLength() {
        return file.length();
    }
}
