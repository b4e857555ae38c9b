/*
 * Three private ways to route a presenter's events into a CollectTarget: one direct collect call,
 * an onEvent callback per event, or a pipeline that threads state through trackEvent.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

private suspend fun CoroutineScope.collectStateSingle(
	presenter: LlmPresenter,
	target: CollectTarget,
) {
	presenter.collect(target)
}

private suspend fun CoroutineScope.collectStateBlock(
	presenter: LlmPresenter,
	target: CollectTarget,
) {
	presenter.forEachEvent {
		target.onEvent()
	}
}

private suspend fun CoroutineScope.collectStatePipeline(
	presenter: LlmPresenter,
	target: CollectTarget,
) {
	val onStart = { target.onStart() }
	val onUpdate = { target.onUpdate() }
	val onCancel = { target.onCancel() }
	val onEnd = { target.onEnd() }
	val startHandler = { onStart() }
	val updateHandler = { onUpdate() }
	val shouldTrack = { true }
	// Shared between successive events handled by the block below.
	var pending: Any? = null
	presenter.forEachEvent {
		// trackEvent gets the last result and its return replaces it, so state carries across
		// events; shouldTrack always allows tracking.
		pending = trackEvent(shouldTrack, pending, null, startHandler, onEnd, onCancel, updateHandler)
	}
}
