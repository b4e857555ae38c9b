/*
 * Composes the system prompts page each time Compose invokes it. It reads the view model from the
 * fragment at that moment and casts it to ChatSession.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.settings.SystemPromptsFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of SystemPromptsFragment's ComposeView.
 */
public final class SystemPromptsContent implements Function2<Composer, Integer, Unit> {
    public final SystemPromptsFragment fragment;
    public final int kind;

    public SystemPromptsContent(SystemPromptsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The caller's changed flags are not forwarded; 0 is passed, so the page compares the view
        // model itself.
        SettingsPages.SystemPrompts((ChatSession) fragment.viewModel.getValue(), composer, 0);
        return Unit.INSTANCE;
    }
}
