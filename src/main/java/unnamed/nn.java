package unnamed;

import kotlin.jvm.functions.Function2;

/** Kind 1: a new item in the message list marks it as updated (ItemsUpdatedEffect as the screen's LaunchedEffect). */
public final class nn extends ItemsUpdatedEffect implements Function2<Object, Object, Object> {
    public nn(pz1 updated, kotlin.coroutines.Continuation completion, int kind) {
        super(updated, completion, kind);
    }
}
