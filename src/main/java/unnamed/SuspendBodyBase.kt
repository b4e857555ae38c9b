/*
 * Drives the steps of a hand-written suspend body. resumeWith feeds the resumed value into
 * invokeSuspend and, once the body finishes, forwards its result or exception to the completion.
 * Without a completion, context falls back to EmptyCoroutineContext.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of the merged suspend bodies: create() binds a body to its completion, invokeSuspend()
 * runs it; its result goes on to the completion when the body is resumed.
 */
abstract class SuspendBodyBase(val arity: Int, private val completion: Continuation<Any?>?) : Continuation<Any?> {

    abstract fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?>

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        // getOrThrow runs inside runCatching, so a failed resume never reaches invokeSuspend and
        // goes to the completion as a failure, as does any exception the body throws.
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        // A body that suspends again hands its result on when it is resumed the next time.
        if (outcome.getOrNull() === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
        // With no completion, the result is dropped.
        completion?.resumeWith(outcome)
    }
}
