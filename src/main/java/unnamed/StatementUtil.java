package unnamed;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

/**
 * Room's statement helpers under the name the compiled DAO code calls.
 */
public final class StatementUtil {
    private StatementUtil() {
    }

    /** Index of the named result column; throws when the statement has no such column. */
    public static int columnIndexOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
