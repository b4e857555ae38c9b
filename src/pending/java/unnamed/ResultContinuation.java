/*
 * A suspend frame that stores the resumed result, sets the sign bit of state, and re-enters
 * StepRunner.run with itself as the frame.
 */
package unnamed;

public final class ResultContinuation extends SuspendFrame {
    public Object result;
    public int state;
    public float amount;
    public StepState owner;

    public ResultContinuation(Resumable continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Mark this frame as resumed before re-entering the suspended call
        this.state |= Integer.MIN_VALUE;
        return StepRunner.run(null, null, 0.0F, null, null, this);
    }
}
