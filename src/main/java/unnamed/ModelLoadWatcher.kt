/*
 * A coroutine body that loops every 100 ms while its scope is active. It eases the chat view
 * model's loading progress towards 0.9. Once the view model's own scope is no longer active, it
 * raises the shared cancel flag and returns.
 */
package unnamed

import androidx.lifecycle.viewModelScope
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

/**
 * Runs while a model loads: the progress creeps towards 90 %, and once the chat view model is
 * cleared [canceled] asks the engine to give the load up.
 */
class ModelLoadWatcher(
    private val canceled: AtomicBoolean,
    private val viewModel: ChatViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        while (scope.isActive) {
            if (!viewModel.viewModelScope.isActive) {
                canceled.set(true)
                return
            }
            val progress = viewModel.loadingProgress.value
            // Each step closes a tenth of the remaining gap. For example, 0 becomes 0.09, then
            // 0.171, and so on, approaching 0.9 without reaching it.
            viewModel.loadingProgress.value = progress + (0.9f - progress) / 10
            delay(100)
        }
    }
}
