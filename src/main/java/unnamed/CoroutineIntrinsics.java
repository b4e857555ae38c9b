package unnamed;

import androidx.sqlite.SQLiteStatement;

/**
 * Static helpers the compiled code calls under this name (only the column lookup is in use).
 */
public final class CoroutineIntrinsics {
    private CoroutineIntrinsics() {
    }

    /** Index of the named result column; throws when the statement has no such column. */
    public static int u(SQLiteStatement statement, String name) {
        return StatementUtil.columnIndexOrThrow(statement, name);
    }
}
