/*
 * Holds a WorkManager database and the WorkSpecDao taken from it once at construction, so both
 * refer to the same database.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

/**
 * WorkManager's work spec queries; database is the database they run on.
 */
public final class WorkSpecQueries {
    public final WorkDatabase database;
    public final WorkSpecDao dao;

    public WorkSpecQueries(WorkDatabase database) {
        this.database = database;
        this.dao = database.workSpecDao();
    }
}
