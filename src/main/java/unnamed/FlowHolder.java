/*
 * Keeps the TaskExecutor given at construction in a final field.
 */
package unnamed;

import androidx.work.impl.utils.taskexecutor.TaskExecutor;

/**
 * WorkManager's background task executor.
 */
public final class FlowHolder {
    public final TaskExecutor executor;

    public FlowHolder(TaskExecutor executor) {
        this.executor = executor;
    }
}
