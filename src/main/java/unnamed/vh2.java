package unnamed;

import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

/**
 * Static helpers the compiled code calls under this name (the database ones).
 */
public final class vh2 {
    private vh2() {
    }

    /** Drops the sync triggers of FTS tables before a migration, as Room does. */
    public static void o(SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
    }

    /** Runs block on a connection of db and returns its result, blocking the calling thread. */
    public static Object F(kotlin.jvm.functions.Function1 block, androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction) {
        return DBUtil.performBlocking(db, readOnly, inTransaction, block);
    }
}
