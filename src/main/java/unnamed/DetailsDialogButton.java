/*
 * Compose content of the details dialog's button slot: one text button whose click runs
 * ResetFlagAction kind 3 on the details state.
 */
package unnamed;

import com.prisarex.lmplayground.conversation.ConversationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Kind 3: the model details dialog's button, closing it. */
public final class DetailsDialogButton implements Function2<Object, Object, Object> {
    private final StateValue details;

    public DetailsDialogButton(int kind, ConversationFragment fragment, StateValue details) {
        this.details = details;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // details must be a SnapshotState for the cast. The button's label is
        // ComposableLambdas.contentForAction5.
        FragmentNavigator.show(new ResetFlagAction((SnapshotState) details, 3), null, false, null, null, null, ComposableLambdas.contentForAction5, (androidx.compose.runtime.Composer) composer, 0, 0);
        return Unit.INSTANCE;
    }
}
