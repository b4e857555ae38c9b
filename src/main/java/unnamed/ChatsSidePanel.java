/*
 * Lets Compose draw the side panel by calling a two-argument function with a composer and change
 * flags. Each call reads the stored chats and the selected chat from their state holders and
 * passes them, with the fixed width and the fragment, to ConversationScreen.panel.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** The wide layout's side panel: the stored chats beside the conversation, panelWidth wide. */
public final class ChatsSidePanel implements Function2<Object, Object, Object> {
    private final ConversationFragment fragment;
    private final float panelWidth;
    private final StateValue chats;
    private final StateValue current;

    public ChatsSidePanel(ConversationFragment fragment, float panelWidth, StateValue chats, StateValue current) {
        this.fragment = fragment;
        this.panelWidth = panelWidth;
        this.chats = chats;
        this.current = current;
    }

    @Override
    public Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        // The states are read here, not in the constructor, so each call sees their latest values.
        // The caller's change flags are not passed on; 0 goes instead. chats must hold a List and
        // current a String or null.
        ConversationScreen.panel(fragment, panelWidth, (List) chats.getValue(), (String) current.getValue(), composer, 0);
        return Unit.INSTANCE;
    }
}
