/*
 * Holds the state of a suspending chat-send call between suspensions. On resumption it stores the
 * result and re-enters CoroutineIntrinsics.c0, passing itself as the continuation.
 */
package unnamed;

public final class ChatSendContinuation extends ContinuationBase {
    public FlowHandle flow;
    public ChatSession repository;
    public Clock source;
    public Object result;
    public int label;

    public ChatSendContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // The other arguments are null because the call is given this continuation and its stored
        // fields.
        return CoroutineIntrinsics.c0(null, null, null, this);
    }
}
