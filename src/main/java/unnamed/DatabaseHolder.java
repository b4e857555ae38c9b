/*
 * Builds the invalidation tracker once, at construction, by wrapping the RoomDatabase in Database
 * and handing that to TableHolder.
 */
package unnamed;

import androidx.room.RoomDatabase;

/**
 * A database's invalidation tracking: it checks table names and makes live queries.
 */
public final class DatabaseHolder {
    public final TableHolder invalidationTracker;

    public DatabaseHolder(RoomDatabase database) {
        this.invalidationTracker = new TableHolder(new Database(database));
    }
}
