package unnamed;

import com.prisarex.lmplayground.conversation.ConversationFragment;

/** Kind 3: the model details dialog's button, closing it. */
public final class vt implements tz0 {
    private final StateValue details;

    public vt(int kind, ConversationFragment fragment, StateValue details) {
        this.details = details;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        FragmentNavigator.show(new ResetFlagAction((SnapshotState) details, 3), null, false, null, null, null, ComposableLambdas.contentForAction5, (androidx.compose.runtime.Composer) composer, 0, 0);
        return uo3.a;
    }
}
