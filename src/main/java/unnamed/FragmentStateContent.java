/*
 * Content lambda in the Function3 form (scope, composer, changed) that draws ChatUi.header for the
 * stored fragment. The fragment is the only state kept, so every call redraws the header from it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.conversation.ConversationFragment;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;

/** Kind 2: the wide layout's header, with the ways to settings and to the models. */
public final class FragmentStateContent implements Function3<Object, Object, Object, Object> {
    private final ConversationFragment fragment;

    public FragmentStateContent(ConversationFragment fragment, StateValue onNavigateUp, StateValue onOpenSettings, int kind) {
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        ChatUi.header(fragment, (Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
