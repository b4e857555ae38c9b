package unnamed;

/** Kind 10: when a reply starts the list goes to its newest message (BusyScrollEffect). */
public final class q extends BusyScrollEffect implements tz0 {
    public q(ok1 list, InputValue input, q43 busy, kotlin.coroutines.Continuation completion, int kind) {
        super(list, input, busy, completion, kind);
    }
}
