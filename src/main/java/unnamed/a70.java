package unnamed;

import kotlin.jvm.functions.Function2;

/** The chats drawer's content: ConversationContentLambda case 0 (ChatsDrawerContent). */
public final class a70 extends ChatsDrawerContent implements Function2<Object, Object, Object> {
    public a70(com.prisarex.lmplayground.conversation.ConversationFragment fragment, w90 scope, gk0 drawer, q43 chats, q43 current, int kind) {
        super(fragment, scope, drawer, chats, current, kind);
    }
}
