/*
 * Continuation that stores the resumed result, flags label's sign bit and re-enters
 * StaticOwner.resume with the owner and itself, returning whatever that returns.
 */
package unnamed;

public final class StaticSuspendContinuation extends o60 {
    public int label;
    public Object result;
    public final StaticOwner owner;

    public StaticSuspendContinuation(StaticOwner owner, o60 cont) {
        super(cont);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return StaticOwner.resume(this.owner, this);
    }
}
