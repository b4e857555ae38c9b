/*
 * Continuation for SuspendOwner.runSuspend: on resume it stores the result, sets label's sign bit
 * and calls runSuspend(false, null, this). It returns whatever runSuspend returns.
 */
package unnamed;

import java.io.Serializable;

public final class SuspendContinuation2 extends o60 {
    public int label;
    public Object result;
    /**
     * This class never reads or writes these fields; only the owner's runSuspend can use them
     * between resumptions.
     */
    public Object spilledResult;
    public ContextElement context;
    public boolean spilledFlag;
    public StateHolder spilledState;
    public SpilledHolder spilledHolder;
    public Serializable spilledSerializable;
    public SpilledHolder spilledHolderSecond;
    public final SuspendOwner owner;

    public SuspendContinuation2(SuspendOwner suspendOwner, o60 contVar) {
        super(contVar);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.runSuspend(false, null, this);
    }
}
