package unnamed;

import androidx.room.RoomDatabase;

/**
 * A database's invalidation tracking: observer checks table names, tableHolder makes live
 * queries. Both are the same tracker.
 */
public final class DatabaseHolder {
    public final TableHolder observer;
    public final TableHolder tableHolder;

    public DatabaseHolder(RoomDatabase database) {
        this.observer = new TableHolder(new Database(database));
        this.tableHolder = this.observer;
    }
}
