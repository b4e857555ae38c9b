/*
 * Wraps a RoomDatabase. workSpecDao assumes it is WorkManager's WorkDatabase.
 */
package unnamed;

import androidx.room.RoomDatabase;
import androidx.work.impl.WorkDatabase;

/**
 * A Room database, with WorkManager's work spec access when it is WorkManager's.
 */
public final class Database {
    public final RoomDatabase room;

    public Database(RoomDatabase room) {
        this.room = room;
    }

    /**
     * The cast throws ClassCastException for any other Room database, so call this only on
     * WorkManager's.
     */
    public WorkSpecQueries workSpecDao() {
        return new WorkSpecQueries((WorkDatabase) room);
    }
}
