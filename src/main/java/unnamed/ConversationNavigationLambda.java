package unnamed;

import com.prisarex.lmplayground.R;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import com.prisarex.lmplayground.conversation.ConversationFragment;

public final class ConversationNavigationLambda extends AbstractSuspendLambda implements tz0 {
    public final int mode;
    public final ConversationFragment fragment;

    public ConversationNavigationLambda(ConversationFragment conversationFragment, Continuation continuation, int i) {
        super(2, continuation);
        this.mode = i;
        this.fragment = conversationFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return switch (this.mode) {
            case 0 -> new ConversationNavigationLambda(this.fragment, continuation, 0);
            default -> new ConversationNavigationLambda(this.fragment, continuation, 1);
        };
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Both modes build a fresh instance and run its body directly, returning Unit without
        // suspending.
        return switch (this.mode) {
            case 0 -> {
                ConversationNavigationLambda cleanupLambda = (ConversationNavigationLambda) create(obj, (Continuation) obj2);
                Object unit = uo3.a;

                cleanupLambda.invokeSuspend(unit);
                yield unit;
            }
            default -> {
                ConversationNavigationLambda o = (ConversationNavigationLambda) create(obj, (Continuation) obj2);
                Object unit = uo3.a;

                o.invokeSuspend(unit);
                yield unit;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        switch (this.mode) {
            case 0:
                ResultUtils.throwOnFailure(obj);
                ModelDownloadViewModel viewModel = this.fragment.getDownloadViewModel();
                // Posts whether storage is set, even if that is unchanged, so observers always get
                // a value.
                boolean hasStorage = (((bj2) viewModel.downloads.storage).getStorageUri() != null);
                viewModel.storageChanged.i(hasStorage);
                return uo3.a;
            default:
                ResultUtils.throwOnFailure(obj);
                ConversationFragment f = this.fragment;
                // The model state reset runs before the destination check, so it happens on every
                // path.
                f.getConversationViewModel().modelState.postValue(CollectionsKt.emptyList());

                NavDestination entry = NavHostFragment.findNavController(f).getCurrentDestination();
                final int c = R.id.nav_home;

                // Navigation happens only from the home destination. With no back stack entry,
                // only the reset above takes effect.
                if (entry != null && entry.getId() == c) {
                    int actionId = R.id.action_home_to_models;
                    NavHostFragment.findNavController(f).navigate(actionId, null);
                }
                return uo3.a;
        }
    }
}
