package unnamed;

import androidx.compose.ui.Modifier;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;

/**
 * Static helpers the compiled code calls under this name: the database ones and Compose's padding
 * (in dp; the masks mark the sides left at 0, which the calls pass as 0).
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

    public static Modifier2 B(Modifier modifier, float horizontal, float vertical) {
        return new Modifier2(DpHosts.padding(modifier, horizontal, vertical));
    }

    public static Modifier A(Modifier modifier, float all) {
        return ScreenDp.padding(modifier, all);
    }

    /** The widest the chats panel may be: a third of the window. */
    public static float L(WindowHost activity, androidx.compose.runtime.Composer composer) {
        android.util.DisplayMetrics metrics = ((android.app.Activity) activity).getResources().getDisplayMetrics();
        return metrics.widthPixels / metrics.density / 3;
    }

    /** Modifier.padding(horizontal, vertical). */
    public static Modifier C(Modifier modifier, float horizontal, float vertical, int mask) {
        return DpHosts.padding(modifier, horizontal, vertical);
    }

    /** Modifier.padding(start, top, end, bottom). */
    public static Modifier E(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return DpHosts.padding(modifier, start, top, end, bottom);
    }
}
