/*
 * Serves a document tree from a directory on disk, so that code using content URIs can be tested
 * against real files. register sets the shared static base directory and creates the provider
 * under the fixed authority, and tree then makes a folder and returns its tree URI. Every later
 * operation turns a URI's document id back into a file below base, so register must run before
 * tree or any resolver call. Queries read the live file system, and create and delete arrive
 * through call with the target URI in the extras.
 */
package com.prisarex.lmplayground.storage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import org.robolectric.Robolectric;

/**
 * The folders a user would pick through the system's document picker: the document-tree
 * protocol (queries on document and children URIs, create and delete calls, opening files) over
 * a directory, whose document ids are paths below it ("A", "A/model.gguf"). A plain provider:
 * Robolectric hands a DocumentsProvider only the query form it refuses.
 */
public final class TreeProvider extends ContentProvider {
  static final String AUTHORITY = "com.prisarex.lmplayground.test.documents";
  /**
   * Shared by the instance and the static helpers; it is null until register runs.
   */
  static File base;

  public static void register(File directory) {
    base = directory;
    ProviderInfo info = new ProviderInfo();
    info.authority = AUTHORITY;
    info.exported = true;
    // Attaching the provider with this info makes it reachable through the content resolver under
    // AUTHORITY.
    Robolectric.buildContentProvider(TreeProvider.class).create(info);
  }

  /** The tree of a folder below the base directory, creating it. */
  public static Uri tree(String folder) {
    // mkdirs also makes missing parents, so a nested folder such as "A/B" works, and it does
    // nothing when the folder already exists.
    new File(base, folder).mkdirs();
    return DocumentsContract.buildTreeDocumentUri(AUTHORITY, folder);
  }

  @Override
  public boolean onCreate() {
    return true;
  }

  @Override
  public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
    String id = DocumentsContract.getDocumentId(uri);
    MatrixCursor cursor = new MatrixCursor(projection);
    // The suffix alone decides between listing a directory and describing one document; child ids
    // are joined with "/", so "A" holding model.gguf gives "A/model.gguf".
    if (uri.getPath().endsWith("/children")) {
      String[] names = file(id).list();
      // list gives null for a missing id or a plain file, which leaves the cursor empty.
      if (names != null) {
        for (String name : names) {
          row(cursor, id + "/" + name);
        }
      }
    } else if (file(id).exists()) {
      row(cursor, id);
    }
    return cursor;
  }

  @Override
  public Bundle call(String method, String arg, Bundle extras) {
    Uri uri = extras.getParcelable(DocumentsContract.EXTRA_URI);
    String id = DocumentsContract.getDocumentId(uri);
    Bundle out = new Bundle();
    if (method.equals("android:createDocument")) {
      // For a create call, EXTRA_URI names the parent directory; for a delete call, it names the
      // document itself.
      String child = id + "/" + extras.getString(Document.COLUMN_DISPLAY_NAME);
      try {
        // createNewFile leaves an existing file as it is, so a duplicate name returns the URI of
        // that same file.
        file(child).createNewFile();
      } catch (IOException e) {
        throw new IllegalStateException(e);
      }
      out.putParcelable(DocumentsContract.EXTRA_URI,
          DocumentsContract.buildDocumentUriUsingTree(uri, child));
    } else if (method.equals("android:deleteDocument")) {
      // File.delete removes only files and empty folders, and its result is ignored, so the
      // returned bundle is empty either way.
      file(id).delete();
    }
    return out;
  }

  @Override
  public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
    // parseMode turns mode strings such as "r" or "rw" into the open flags.
    return ParcelFileDescriptor.open(
        file(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.parseMode(mode));
  }

  @Override
  public String getType(Uri uri) {
    return null;
  }

  @Override
  public Uri insert(Uri uri, ContentValues values) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int delete(Uri uri, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }

  @Override
  public int update(Uri uri, ContentValues values, String selection, String[] args) {
    throw new UnsupportedOperationException();
  }

  private static File file(String documentId) {
    return new File(base, documentId);
  }

  private static void row(MatrixCursor cursor, String id) {
    File file = file(id);
    Object[] values = new Object[cursor.getColumnCount()];
    for (int i = 0; i < values.length; i++) {
      switch (cursor.getColumnName(i)) {
        case Document.COLUMN_DOCUMENT_ID -> values[i] = id;
        case Document.COLUMN_DISPLAY_NAME -> values[i] = file.getName();
        case Document.COLUMN_MIME_TYPE ->
            values[i] = file.isDirectory() ? Document.MIME_TYPE_DIR : "application/octet-stream";
        case Document.COLUMN_SIZE -> values[i] = file.length();
        // Every row, files included, claims write, delete and create support.
        case Document.COLUMN_FLAGS -> values[i] = Document.FLAG_SUPPORTS_WRITE
            | Document.FLAG_SUPPORTS_DELETE | Document.FLAG_DIR_SUPPORTS_CREATE;
        case Document.COLUMN_LAST_MODIFIED -> values[i] = file.lastModified();
        default -> values[i] = null;
      }
    }
    cursor.addRow(values);
  }
}
