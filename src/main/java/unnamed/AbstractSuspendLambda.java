/*
 * Passes the arity and the completion continuation unchanged to SuspendLambda, which provides the
 * resume and state handling for subclasses.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Kotlin's SuspendLambda, as the compiled suspend lambdas extend it. */
public abstract class AbstractSuspendLambda extends SuspendLambda {
    protected AbstractSuspendLambda(int arity, Continuation completion) {
        super(arity, completion);
    }
}
