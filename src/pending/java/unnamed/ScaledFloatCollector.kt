/*
 * Animates a scaler toward the position that state gives for a value, passing each current
 * position and velocity that animateValue reports to animState.dragTo. The start offset and
 * animation spec come from the shared host.
 */
package unnamed

class ScaledFloatCollector(
    private val host: ScalerState,
    private val initialVelocity: Float,
) : suspend (AnimatedScaler, ValueAnchors, Any?) -> Unit {
    // Animates from the current offset (0 when unset) to the position anchored to value
    override suspend fun invoke(animState: AnimatedScaler, state: ValueAnchors, value: Any?) {
        val target = state.positionOf(value)
        // A NaN target skips the animation, so dragTo is never called.
        if (!target.isNaN()) {
            var previous = if (host.offset.floatValue.isNaN()) 0f else host.offset.floatValue
            val animationSpec = host.settings.value.animationSpec
            animateValue(previous, target, initialVelocity, animationSpec) { current, velocity ->
                animState.dragTo(current, velocity)
                previous = current
            }
        }
    }
}
