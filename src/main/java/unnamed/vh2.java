package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

/**
 * Static helpers the compiled code calls under this name (only the database one is in use).
 */
public final class vh2 {
    private vh2() {
    }

    /** Drops the sync triggers of FTS tables before a migration, as Room does. */
    public static void o(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }
}
