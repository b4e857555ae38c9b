/*
 * Composable content for the tools settings page: it draws SettingsPages.Tools with the fragment's
 * ToolsViewModel.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.settings.ToolsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of ToolsFragment's ComposeView.
 */
public final class ToolsContent implements Function2<Composer, Integer, Unit> {
    public final ToolsFragment fragment;
    public final int kind;

    public ToolsContent(ToolsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The view model is read from the fragment on every invocation. It must be a
        // ToolsViewModel, or the cast throws.
        SettingsPages.Tools((ToolsViewModel) fragment.viewModel.getValue(), composer, 0);
        return Unit.INSTANCE;
    }
}
