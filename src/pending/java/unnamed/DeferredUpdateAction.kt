package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Runs the stored action with its argument, and only after it returns cancels the owning scope.
 */
class DeferredUpdateAction(
    private val action: suspend (Any?) -> Unit,
    private val argument: Any?,
    private val scope: CoroutineScope,
    private val mode: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(coroutineScope: CoroutineScope) {
        action(argument)

        // Once the action has finished, the owning scope is cancelled with a mode-specific cause.
        when (mode) {
            0 -> scope.cancel(PrimaryActionDone())
            else -> scope.cancel(SecondaryActionDone())
        }
    }
}
