package unnamed;

import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

/**
 * Static helpers the compiled code calls under this name (only the SQL one is in use).
 */
public final class f81 {
    private f81() {
    }

    /** Runs one SQL statement that returns no rows. */
    public static void i(SQLiteConnection connection, String sql) {
        SQLite.execSQL(connection, sql);
    }
}
