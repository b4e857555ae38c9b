/*
 * Wraps a WorkManagerImpl, together with its work database and task executor, each wrapped once at
 * construction, and enqueues unique one-time work on it.
 */
package unnamed;

import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkRequest;
import androidx.work.impl.WorkManagerImpl;

/**
 * The app's WorkManager: its database, its task executor and unique work.
 */
public final class WorkHolder {
    public final WorkManagerImpl workManager;
    public final Database database;
    public final FlowHolder taskExecutor;

    public WorkHolder(WorkManagerImpl workManager) {
        this.workManager = workManager;
        this.database = new Database(workManager.getWorkDatabase());
        this.taskExecutor = new FlowHolder(workManager.getWorkTaskExecutor());
    }

    /** Work already queued or running under the name is kept; finished work is replaced. */
    public void enqueueUnique(String name, WorkRequest request) {
        // The request must be a OneTimeWorkRequest, as WorkBuilder.build returns; any other
        // request makes the cast throw ClassCastException.
        workManager.enqueueUniqueWork(name, ExistingWorkPolicy.KEEP, (OneTimeWorkRequest) request);
    }
}
