/*
 * Holds the state of a suspending collector call between suspensions. On resumption it stores the
 * result and re-enters AppFunctions.runCollector with itself, which is given this continuation in
 * place of its other arguments.
 */
package unnamed;

public final class SuspendContinuation extends ContinuationBase {
    public DataRepository repository;
    public ValueCollector collector;
    public ResultChannel channel;
    public boolean isFirst;
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return AppFunctions.runCollector(null, null, false, this);
    }

    public SuspendContinuation(Continuation continuation) {
        super(continuation);
    }
}
