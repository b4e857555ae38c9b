/*
 * Resume state for FlowOperator.execute. When invoked, it stores the incoming result, sets the
 * sign bit of label and calls execute again with itself as the continuation.
 */
package unnamed;

public final class OwnerContinuation extends ContinuationBase {
    public int label;
    public Object result;
    public FlowOperator secondState;
    public EmitTarget thirdState;
    public final FlowOperator owner;

    public OwnerContinuation(FlowOperator owner, ContinuationBase completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, null, this);
    }
}
