/*
 * Runs one CoroutineWorker call as a suspend block: mode 0 returns the worker's foreground info,
 * and any other mode runs doWork and returns its result.
 */
package unnamed

import androidx.work.CoroutineWorker
import kotlinx.coroutines.CoroutineScope

class WorkerExecutionAction(
    private val worker: CoroutineWorker,
    private val mode: Int,
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(coroutineScope: CoroutineScope): Any? {
        return when (mode) {
            0 -> worker.getForegroundInfo()
            else -> worker.doWork()
        }
    }
}
