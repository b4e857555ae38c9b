/*
 * Continuation that resumes a suspended flow collection. invokeSuspend stores the result, sets the
 * sign bit of label to mark a resume, and re-enters flow.collect with itself.
 */
package unnamed;

public final class FlowCollectContinuation extends ContinuationImpl {
  public final Flow flow;
  public Flow sourceFlow;
  public Object result;
  public int label;

  public FlowCollectContinuation(Flow flow, Continuation continuation) {
    super(continuation);
    this.flow = flow;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= 1 << 31;
    return flow.collect(null, this);
  }
}
