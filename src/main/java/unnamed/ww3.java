package unnamed;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpecDao;

/**
 * WorkManager's work spec queries; b is the database they run on.
 */
public final class ww3 {
    public final WorkDatabase b;
    public final WorkSpecDao dao;

    public ww3(WorkDatabase database) {
        this.b = database;
        this.dao = database.workSpecDao();
    }
}
