package unnamed;

import kotlin.jvm.functions.Function2;

/** Kinds 4 (rename) and 5 (pin) of the drawer: ConversationCallback of that kind (ChatCallback). */
public final class t60 extends ChatCallback implements Function2<Object, Object, Object> {
    public t60(com.prisarex.lmplayground.conversation.ConversationFragment fragment, int kind) {
        super(fragment, kind);
    }
}
