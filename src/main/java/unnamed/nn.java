package unnamed;

/** Kind 1: a new item in the message list marks it as updated (ItemsUpdatedEffect as the screen's LaunchedEffect). */
public final class nn extends ItemsUpdatedEffect implements tz0 {
    public nn(SnapshotState updated, kotlin.coroutines.Continuation completion, int kind) {
        super(updated, completion, kind);
    }
}
