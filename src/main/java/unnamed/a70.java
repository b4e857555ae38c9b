package unnamed;

/** The chats drawer's content: ConversationContentLambda case 0 (ChatsDrawerContent). */
public final class a70 extends ChatsDrawerContent implements tz0 {
    public a70(com.prisarex.lmplayground.conversation.ConversationFragment fragment, TaskScope scope, androidx.compose.material3.DrawerState drawer, StateValue chats, StateValue current, int kind) {
        super(fragment, scope, drawer, chats, current, kind);
    }
}
