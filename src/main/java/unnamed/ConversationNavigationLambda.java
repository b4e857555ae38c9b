/*
 * A two-mode suspend lambda bound to a conversation fragment. Mode 0 checks whether the download
 * view model's storage has a URI and posts that boolean to storageChanged. Mode 1 clears the chat
 * view model's model state to an empty list. When the navigation controller is on the home
 * destination, mode 1 also navigates to the models screen. create builds a fresh instance with the
 * same fragment and mode for a new continuation, and invoke runs that copy's body immediately with
 * Unit.
 */
package unnamed;

import com.prisarex.lmplayground.R;

import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import com.prisarex.lmplayground.conversation.ConversationFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ConversationNavigationLambda extends AbstractSuspendLambda implements Function2<Object, Object, Object> {
    public final int mode;
    public final ConversationFragment fragment;

    public ConversationNavigationLambda(ConversationFragment fragment, Continuation continuation, int mode) {
        super(2, continuation);
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Mode 0 is kept and every other mode maps to 1, so any mode other than 0 ends up in the
        // navigation branch.
        return switch (this.mode) {
            case 0 -> new ConversationNavigationLambda(this.fragment, continuation, 0);
            default -> new ConversationNavigationLambda(this.fragment, continuation, 1);
        };
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return switch (this.mode) {
            case 0 -> {
                // The body runs on a new instance built for the given completion, not on this one.
                // Whatever invokeSuspend returns is discarded, and Unit is always returned.
                ConversationNavigationLambda cleanupLambda = (ConversationNavigationLambda) create(scope, (Continuation) completion);
                Object unit = Unit.INSTANCE;

                cleanupLambda.invokeSuspend(unit);
                yield unit;
            }
            default -> {
                ConversationNavigationLambda lambda = (ConversationNavigationLambda) create(scope, (Continuation) completion);
                Object unit = Unit.INSTANCE;

                lambda.invokeSuspend(unit);
                yield unit;
            }
        };
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (this.mode) {
            case 0:
                // A failed result is rethrown before any fragment state is read.
                ResultUtils.throwOnFailure(result);
                ModelDownloadViewModel viewModel = this.fragment.getDownloadViewModel();
                // The value is true only when a storage URI is set; a null URI posts false.
                boolean hasStorage = (((ModelStorage) viewModel.downloads.delegate).getStorageUri() != null);
                viewModel.storageChanged.postValue(hasStorage);
                return Unit.INSTANCE;
            default:
                ResultUtils.throwOnFailure(result);
                // postValue is used so this update can be issued from any thread.
                this.fragment.getChatViewModel().modelState.postValue(CollectionsKt.emptyList());

                NavDestination entry = NavHostFragment.findNavController(this.fragment).getCurrentDestination();

                // navigate is only called from the home destination; a null current destination
                // skips navigation entirely.
                if (entry != null && entry.getId() == R.id.nav_home) {
                    int actionId = R.id.action_home_to_models;
                    NavHostFragment.findNavController(this.fragment).navigate(actionId, null);
                }
                return Unit.INSTANCE;
        }
    }
}
