/*
 * Invokes the frame function once, passing the settings and the clock's current time as a
 * FrameTime.
 */
package unnamed

class FrameTimeoutCollector(
    private val source: FrameSuspendFunction,
    private val settings: ModelState,
    private val clock: TimestampHolder
) {
    suspend fun collect() {
        source.invoke(settings, FrameTime(clock.time))
    }
}
