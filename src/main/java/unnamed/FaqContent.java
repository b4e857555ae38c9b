/*
 * Compose content that draws the FAQ page. When the page's back action runs, it builds
 * DispatchTask kind 13 on the fragment and dispatches it.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.settings.FaqFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of FaqFragment's ComposeView; its back arrow navigates up.
 */
public final class FaqContent implements Function2<Composer, Integer, Unit> {
    public final FaqFragment fragment;
    public final int kind;

    public FaqContent(FaqFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // Each back press makes a fresh DispatchTask from the captured fragment. The lambda
        // returns Unit, as Kotlin's Function0 requires.
        SettingsPages.Faq(() -> {
            new DispatchTask(13, fragment).dispatch();
            return Unit.INSTANCE;
        }, composer, 0);
        return Unit.INSTANCE;
    }
}
