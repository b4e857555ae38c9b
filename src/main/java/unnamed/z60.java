package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.List;

/** The wide layout's side panel: the stored chats beside the conversation, panelWidth wide. */
public final class z60 implements tz0 {
    private final ConversationFragment fragment;
    private final float panelWidth;
    private final StateValue chats;
    private final StateValue current;

    public z60(ConversationFragment fragment, float panelWidth, StateValue chats, StateValue current) {
        this.fragment = fragment;
        this.panelWidth = panelWidth;
        this.chats = chats;
        this.current = current;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ConversationScreen.panel(fragment, panelWidth, (List) chats.getValue(), (String) current.getValue(), composer, 0);
        return uo3.a;
    }
}
