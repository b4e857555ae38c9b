package unnamed;

/** Kind 10: when a reply starts the list goes to its newest message (BusyScrollEffect). */
public final class q extends BusyScrollEffect implements tz0 {
    public q(MessageListState list, InputValue input, StateValue busy, kotlin.coroutines.Continuation completion, int kind) {
        super(list, input, busy, completion, kind);
    }
}
