package unnamed

import kotlinx.coroutines.flow.FlowCollector

class SuspendActionRunner {

    suspend fun runAction(holder: ActionHolder, action: suspend (ActionTarget) -> Unit) {
        action(holder.target)
    }

    // Emits the first entry that differs from the default, or the default when none does
    suspend fun invoke(source: FlowCollector<Mode>, args: Array<Mode>) {
        val fallback = ModeDefaults.DEFAULT
        // Entries equal to the default are skipped; an empty array also yields the default.
        val chosen = args.firstOrNull { it != fallback } ?: fallback
        source.emit(chosen)
    }
}
