/*
 * Runs one guarded action while holding the owner's mutex. The owner's running flag is set for the
 * duration, and the running and scheduled flags are cleared afterwards, whatever the outcome.
 */
package unnamed

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class GuardedRunCoroutine(private val owner: GuardedRunner, private val action: GuardedAction, private val source: ActionSource, private val timeoutMillis: Long) {
    suspend fun run(scope: CoroutineScope) {
        val owner = owner
        val guard = owner.guard
        val context = q91.x(scope.coroutineContext)
        // Set only on cancellation. After success or any other exception, the guard receives null
        // in finally.
        var runFailure: Throwable? = null

        try {
            owner.running = true

            owner.mutex.f(vz1.Default) {
                runGuardedAction(action = action, owner = owner, source = source, timeoutMillis = timeoutMillis, context = context)
            }
            guard.b()
        } catch (e: CancellationException) {
            // The cancellation cause is handed to the guard before it propagates
            runFailure = e
            throw e
        } finally {
            owner.running = false
            guard.a(runFailure)
            owner.scheduled = false
        }
    }
}
