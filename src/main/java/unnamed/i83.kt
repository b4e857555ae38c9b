package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/** A continuation, as the task bodies take and hand on. */
typealias n60 = Continuation<Any?>

/** A two-argument function: a suspend body's (receiver, continuation) entry. */
typealias tz0 = (Any?, Any?) -> Any?

/**
 * Base of the merged suspend bodies: create() binds a body to its completion, invokeSuspend()
 * runs it; its result goes on to the completion when the body is resumed.
 */
abstract class i83(val arity: Int, private val completion: n60?) : n60 {

    abstract fun create(value: Any?, completion: n60): n60

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = completion?.context ?: EmptyCoroutineContext

    override fun resumeWith(result: Result<Any?>) {
        val outcome = runCatching { invokeSuspend(result.getOrThrow()) }
        // A body that suspends again hands its result on when it is resumed the next time.
        if (outcome.getOrNull() === kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED) return
        completion?.resumeWith(outcome)
    }
}
