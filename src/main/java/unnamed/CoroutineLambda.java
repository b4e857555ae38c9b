/*
 * Subclasses become suspend lambdas. arity is the number of parameters the lambda takes, and
 * completion is the continuation resumed with its result.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Base of the compiled suspend lambdas: Kotlin's SuspendLambda (which Kotlin code cannot name),
 * so that coroutine builders start them through create() and resume them through
 * invokeSuspend().
 */
public abstract class CoroutineLambda extends SuspendLambda {
    protected CoroutineLambda(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }
}
