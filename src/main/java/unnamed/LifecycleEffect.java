/*
 * Asks the settings fragment's view model to relist the stored models each time it is invoked,
 * then returns Unit without suspending.
 */
package unnamed;

import com.prisarex.lmplayground.settings.SettingsFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Runs when the model section enters the screen: the stored models are listed afresh.
 */
public final class LifecycleEffect implements TwoArgFunction {
    /**
     * The view model is fetched from the fragment at each invoke, not stored at construction.
     */
    public final SettingsFragment fragment;
    public final int kind;

    public LifecycleEffect(SettingsFragment fragment, Continuation<?> completion, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        fragment.getViewModel().refreshModels();
        return Unit.INSTANCE;
    }
}
