/*
 * Casts its argument to ov0, reads the Boolean flag that U0 gives for the fixed index, and stores
 * it in the shared holder before returning it.
 */
package unnamed;

import kotlin.jvm.functions.Function1;

public final class FlagUpdater extends wf1 implements Function1<Object, Object> {
    public final tk2 resultRef;
    public final int index;

    public FlagUpdater(tk2 resultRef, int index) {
        super(1);
        this.resultRef = resultRef;
        this.index = index;
    }

    @Override
    public final Object d(Object obj) {
        // The result is both stored in resultRef.e and returned.
        Boolean result = ((ov0) obj).U0(this.index);
        this.resultRef.e = result;
        return result;
    }
}
