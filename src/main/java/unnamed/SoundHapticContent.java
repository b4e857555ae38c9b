/*
 * Composes the sound and haptic settings page each time Compose invokes it. It reads the view
 * model from the fragment at that moment and casts it to SoundHapticViewModel.
 */
package unnamed;

import androidx.compose.runtime.Composer;

import com.prisarex.lmplayground.settings.SoundHapticFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Content of SoundHapticFragment's ComposeView.
 */
public final class SoundHapticContent implements Function2<Composer, Integer, Unit> {
    public final SoundHapticFragment fragment;
    public final int kind;

    public SoundHapticContent(SoundHapticFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Composer composer, Integer changed) {
        // The caller's changed flags are not forwarded; 0 is passed, so the page compares the view
        // model itself.
        SettingsPages.SoundHaptic((SoundHapticViewModel) fragment.viewModel.getValue(), composer, 0);
        return Unit.INSTANCE;
    }
}
