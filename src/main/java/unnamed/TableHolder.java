/*
 * Wraps a Room database and checks table names against it by briefly registering an observer that
 * does nothing.
 */
package unnamed;

import androidx.room.InvalidationTracker;

import java.util.Set;

/**
 * The invalidation tracker of a database.
 */
public final class TableHolder {
    public final Object database;

    public TableHolder(Database database) {
        this.database = database;
    }

    /** Throws IllegalArgumentException for a name that is no table of the database. */
    public void validateTables(String[] tableNames) {
        // database is stored as Object, so it is cast back to Database to reach its room field.
        InvalidationTracker tracker = ((Database) database).room.getInvalidationTracker();
        InvalidationTracker.Observer probe = new InvalidationTracker.Observer(tableNames) {
            @Override
            public void onInvalidated(Set<String> tables) {
            }
        };
        // Adding the observer is the step that resolves the names. Removing it at once means the
        // probe never receives an invalidation and the tracker keeps the observers it had.
        tracker.addObserver(probe);
        tracker.removeObserver(probe);
    }
}
