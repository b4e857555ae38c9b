/*
 * Renders the advanced settings page for AdvancedFragment and reads the fragment's lazily created
 * view model at each composition.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.settings.AdvancedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of AdvancedFragment's ComposeView; its back arrow navigates up.
 */
public final class AdvancedContent implements Function2<Composer, Integer, Unit> {
    public final AdvancedFragment fragment;
    public final int kind;

    public AdvancedContent(AdvancedFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Each press of the back action creates a new DispatchTask of kind 0 and runs it at once
        // on the calling thread.
        SettingsPages.Advanced((AdvancedViewModel) fragment.viewModel.getValue(), () -> {
            new DispatchTask(0, fragment).dispatch();
            return Unit.INSTANCE;
        }, composer, 0);
        return Unit.INSTANCE;
    }
}
