/*
 * Java-facing shim for Room's suspending database access, reordering the arguments for the
 * callers.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room's DBUtil.performSuspending in the argument order the compiled DAO calls use.
 */
public final class DatabaseUtil {
    private DatabaseUtil() {
    }

    /**
     * Runs block on a connection of db, off the calling thread; readOnly picks a reader
     * connection, inTransaction wraps the block in a transaction. Returns the block's result or
     * COROUTINE_SUSPENDED, as a suspend function does.
     */
    public static Object performSuspending(Continuation<?> continuation, Function1<?, ?> block, RoomDatabase db, boolean readOnly, boolean inTransaction) {
        // The raw casts drop the wildcard generics so Java accepts the call. The caller's
        // continuation is passed through, so a suspended result comes back through it.
        return DBUtil.performSuspending(db, readOnly, inTransaction, (Function1) block, (Continuation) continuation);
    }
}
