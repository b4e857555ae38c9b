/*
 * Resumption frame for owner: it stores each result it receives and re-enters owner.resume with
 * itself.
 */
package unnamed;

public final class SuspendCallContinuation extends ContinuationFrame {

    public final ContinuationOwner owner;

    public Object result;
    public int label;

    public SuspendCallContinuation(ContinuationOwner owner, ContinuationFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label before handing this frame back with two null arguments.
        this.label |= Integer.MIN_VALUE;
        return owner.resume(null, null, this);
    }
}
