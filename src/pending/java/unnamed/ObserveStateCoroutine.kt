/*
 * Runs one of two pointer-input loops over an `InputScope`, chosen by `kind`, and reports to
 * `consumer`. Kind 0 takes one change from `FrameClock.now`, calls `start` on it, and passes its
 * position to `consumer` as a `FrameTime`. It then awaits release and calls `start` on that change
 * too. Kind 1 reads events on the Initial pass without end and tells `consumer` for each whether
 * it is not released. `invoke` always builds a fresh copy through `create`, whose receiver is the
 * scope.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

class ObserveStateCoroutine(val kind: Int, completion: Continuation<Any?>?, val consumer: FrameFunction) : SuspendLambdaBase(completion), TwoArgFunction {
    /**
     * Kind 0 uses 1 while waiting for the first change and 2 while waiting for release. Kind 1
     * uses only 1.
     */
    var label: Int = 0
    var receiver: Any? = null

    /**
     * The two branches differ only in the kind passed on. Either way the new instance's receiver
     * is the given value, the scope.
     */
    override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> = when (this.kind) {
        0 -> ObserveStateCoroutine(0, completion, this.consumer).also { it.receiver = value }
        else -> ObserveStateCoroutine(1, completion, this.consumer).also { it.receiver = value }
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, completion: Any?): Any? {
        val inputScope = scope as InputScope
        val continuation = completion as Continuation<Any?>
        return when (this.kind) {
            0 -> (create(inputScope, continuation) as ObserveStateCoroutine).invokeSuspend(Unit)
            else -> {
                (create(inputScope, continuation) as ObserveStateCoroutine).invokeSuspend(Unit)
                // Kind 1's loop never completes, so its result is dropped and the caller always
                // sees suspension.
                COROUTINE_SUSPENDED
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome: Any? = result
        when (this.kind) {
            0 -> {
                // Reports the down position, then waits for the release.
                run released@{
                    val scope: InputScope
                    if (this.label != 0) {
                        if (this.label != 1) {
                            if (this.label != 2) error("call to 'resume' before 'invoke' with coroutine")
                            // A resume at label 2 carries the release change in `outcome`, which
                            // is handled after the block.
                            return@released
                        }
                        // A resume at label 1 carries the first change in `outcome`.
                        scope = this.receiver as InputScope
                    } else {
                        scope = this.receiver as InputScope
                        this.receiver = scope
                        this.label = 1
                        outcome = FrameClock.now(scope, this)
                        if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                    }
                    val down = outcome as InputChange
                    down.start()
                    val position = FrameTime(down.position)
                    this.consumer.invoke(position)
                    // The receiver is never read again after this point, so it is cleared.
                    this.receiver = null
                    this.label = 2
                    outcome = ReleaseDetection.awaitRelease(scope, EventPass.Main, this)
                    if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }
                (outcome as InputChange?)?.start()
                return Unit
            }
            else -> {
                val scope: InputScope
                if (this.label != 0) {
                    if (this.label != 1) error("call to 'resume' before 'invoke' with coroutine")
                    scope = this.receiver as InputScope
                } else {
                    scope = this.receiver as InputScope
                    this.receiver = scope
                    this.label = 1
                    outcome = scope.invoke(EventPass.Initial, this)
                    if (outcome == COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
                }

                // Passes the negated event check to the consumer for every event.
                do {
                    // For example, an event that is not released gives `consumer` the value true.
                    val active = !InputHelpers.isReleased(outcome as InputEvent)
                    this.consumer.invoke(active)
                    // Receiver and label are set again before each read, so a resume re-enters
                    // this loop with the same scope.
                    this.receiver = scope
                    this.label = 1
                    outcome = scope.invoke(EventPass.Initial, this)
                } while (outcome != COROUTINE_SUSPENDED)
                return COROUTINE_SUSPENDED
            }
        }
    }
}
