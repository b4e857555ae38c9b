/*
 * Compose content for the language settings page. invoke renders SettingsPages.Language and gives
 * it a back action, which dispatches a DispatchTask built around the fragment.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.settings.LanguageFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of LanguageFragment's ComposeView; its back arrow navigates up.
 */
public final class LanguageContent implements Function2<Composer, Integer, Unit> {
    public final LanguageFragment fragment;
    public final int kind;

    public LanguageContent(LanguageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // A new back lambda is built on every invoke, so each composition hands the page a fresh
        // instance.
        SettingsPages.Language(() -> {
            // Runs only when the page fires its back action, never during composition.
            new DispatchTask(17, fragment).dispatch();
            return Unit.INSTANCE;
        }, composer, 0);
        return Unit.INSTANCE;
    }
}
