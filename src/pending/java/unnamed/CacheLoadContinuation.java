/*
 * Resumes CacheLoader.load after a suspension: it records the incoming result, sets the sign bit
 * of label, and calls load again with this same frame.
 */
package unnamed;

public final class CacheLoadContinuation extends SuspendFrame {
    public LoadJob job;
    public DispatchQueue dispatcher;
    public Object result;
    public int label;
    public final CacheLoader owner;

    public CacheLoadContinuation(CacheLoader owner, SuspendFrame completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
