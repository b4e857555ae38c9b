package unnamed;

import kotlin.jvm.functions.Function2;

/** Kind 0: the storage folder's state is posted while the screen shows (StorageStateEffect). */
public final class l70 extends StorageStateEffect implements Function2<Object, Object, Object> {
    public l70(com.prisarex.lmplayground.conversation.ConversationFragment fragment, kotlin.coroutines.Continuation completion, int kind) {
        super(fragment, completion, kind);
    }
}
