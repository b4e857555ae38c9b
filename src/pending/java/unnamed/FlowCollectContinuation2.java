/*
 * Continuation that records the resumed result, flags label and re-enters owner.collect with a
 * null argument and itself. Afterwards it always reports COROUTINE_SUSPENDED.
 */
package unnamed;

public final class FlowCollectContinuation2 extends o60 {
    public int label;
    public Object result;
    public final FlowOwner owner;

    public FlowCollectContinuation2(FlowOwner flowOwner, o60 cont) {
        super(cont);
        this.owner = flowOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit follows the coroutine convention that tells the callee it is
        // resuming this continuation rather than starting a new call.
        this.label |= Integer.MIN_VALUE;
        this.owner.collect(null, this);
        return x90.COROUTINE_SUSPENDED;
    }
}
