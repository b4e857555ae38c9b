package unnamed;

import kotlin.jvm.functions.Function2;

/** Kind 10: when a reply starts the list goes to its newest message (BusyScrollEffect). */
public final class q extends BusyScrollEffect implements Function2<Object, Object, Object> {
    public q(ok1 list, InputValue input, q43 busy, kotlin.coroutines.Continuation completion, int kind) {
        super(list, input, busy, completion, kind);
    }
}
