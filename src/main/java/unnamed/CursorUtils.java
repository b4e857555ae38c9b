/*
 * Reads one text column from a content URI and closes the cursor on every path, success or
 * failure.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Cursor helpers for document queries.
 */
public final class CursorUtils {
    private CursorUtils() {
    }

    /**
     * Accepts null, so the finally block can call it when the query threw or returned no cursor.
     */
    public static void close(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    /** One column of a document, or null when the query fails or finds nothing. */
    public static String getStringColumn(Context context, Uri uri, String column) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{column}, null, null, null);
            // Only the first row is read. A null cursor, an empty result or a SQL NULL value all
            // give null, as does any exception from the resolver.
            return cursor != null && cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } catch (Exception e) {
            return null;
        } finally {
            close(cursor);
        }
    }
}
