/*
 * Pairs SQL text with its bound string values.
 */
package unnamed;

/**
 * A SQL query and the values bound to its placeholders (1-based, as in SQLite).
 */
public final class RoomQuery {
    public final String sql;
    public final String[] args;

    private RoomQuery(String sql, int argCount) {
        this.sql = sql;
        this.args = new String[argCount];
    }

    public static RoomQuery create(int argCount, String sql) {
        return new RoomQuery(sql, argCount);
    }

    /**
     * Index 1 writes args[0]; index 0, or an index above the argument count, throws
     * ArrayIndexOutOfBoundsException, and slots that are never bound stay null.
     */
    public void bindString(int index, String value) {
        args[index - 1] = value;
    }
}
