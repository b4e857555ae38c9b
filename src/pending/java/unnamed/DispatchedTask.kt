/*
 * Resumes a continuation with a stored state on the thread that runs this task. Subclasses supply
 * the delegate and the state, and may reinterpret results or react to cancellation. run() sets the
 * delegate's thread context, checks for cancellation in resume modes 1 and 2, then resumes with a
 * failure or a value and restores the context. Any throwable from that path goes to
 * handleFatalException, so run() itself does not throw.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Job

abstract class DispatchedTask(
    @JvmField var resumeMode: Int
) :
    hb3(0L, false) {

    /**
     * Must return a DispatchedContinuation; run() casts it, and any other type ends in
     * handleFatalException.
     */
    abstract fun getDelegate(): Continuation<Any?>

    abstract fun takeState(): Any?

    open fun getExceptionalResult(state: Any?): Throwable? {
        // Only an e00 state yields an exception; every other state counts as success.
        return (state as? e00)?.a
    }

    open fun getSuccessfulResult(state: Any?): Any? = state

    /**
     * Receives the cancellation cause just before the continuation is resumed with it; the default
     * does nothing.
     */
    open fun onCancelled(e: CancellationException) {}

    final override fun run() {
        try {
            val delegate = getDelegate() as DispatchedContinuation
            val continuation = delegate.i
            val countOrElement = delegate.k
            val context = continuation.context
            // The old value is kept so it can be restored after resuming.
            val oldValue = vc1.F(context, countOrElement)
            val undispatchedCompletion = if (oldValue !== vc1.k) wp.W(continuation, context, oldValue) else null
            try {
                val context1 = continuation.context
                val state = takeState()
                val exception = getExceptionalResult(state)
                // resume modes 1 and 2 observe the job's cancellation
                val job = if (exception == null && (resumeMode == 1 || resumeMode == 2)) context1.C(nl0.V) as Job? else null
                // When the job check fails, the taken state is discarded and the continuation
                // resumes with the job's cause.
                if (job != null && !job.b()) {
                    val cause = job.F()
                    onCancelled(cause)
                    continuation.resumeWith(n91.o(cause))
                } else {
                    if (exception != null) {
                        continuation.resumeWith(n91.o(exception))
                    } else {
                        continuation.resumeWith(getSuccessfulResult(state))
                    }
                }
            } catch (e: Throwable) {
                // The context is restored before rethrowing, so the outer catch still gets the
                // original error.
                if (undispatchedCompletion == null || undispatchedCompletion.h0()) {
                    vc1.z(context, oldValue)
                }
                throw e
            }
            // the thread context is restored unless an undispatched completion declines it
            if (undispatchedCompletion == null || undispatchedCompletion.h0()) {
                vc1.z(context, oldValue)
            }
        } catch (e: Throwable) {
            handleFatalException(e)
        }
    }

    fun handleFatalException(exception: Throwable) {
        val reason = ca0("Fatal exception in coroutines machinery for $this. " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
            exception
        )
        // getDelegate() is called again here, so a delegate that threw earlier can throw again.
        vc1.v(getDelegate().context, reason)
    }
}
