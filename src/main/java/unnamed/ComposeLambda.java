/*
 * Serves as the settings screen's two-argument callback, with kind choosing its role. For kinds 4,
 * 6 and 11, invoke acts at once: it cancels a WorkManager download, draws the whole settings
 * content, or switches a tool through the fragment's ToolsViewModel. Every other kind counts as a
 * restart of a section: invoke treats its first argument as the composer and hands it to redraw,
 * which calls the fragment's matching section method. The fragment, flags and kind are fixed at
 * construction and shared by every call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.prisarex.lmplayground.settings.SettingsFragment;

import kotlin.Unit;

/**
 * The settings screen's two-value lambdas: 4 cancels a download (name, its work), 6 is the
 * screen's content, 11 switches a tool (name, on); 5, 7, 8, 10 and 12 draw a section again when
 * it recomposes on its own.
 */
public final class ComposeLambda implements TwoArgFunction {
    public final SettingsFragment fragment;
    /**
     * The flags the section was first drawn with, reused on every restart; the two-argument
     * constructor leaves them 0.
     */
    public final int changed;
    /**
     * Only 4, 5, 6, 7, 8, 10, 11 and 12 are handled. An unknown kind is accepted at construction
     * and fails only when the lambda is first invoked.
     */
    public final int kind;

    public ComposeLambda(SettingsFragment fragment, int kind) {
        this(fragment, 0, kind);
    }

    public ComposeLambda(SettingsFragment fragment, int changed, int kind) {
        this.fragment = fragment;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object first, Object second) {
        switch (kind) {
            case 4:
                // second must be the download's WorkInfo. Only the work request with that id is
                // cancelled, and first is not read.
                WorkManager.getInstance(fragment.requireContext()).cancelWorkById(((WorkInfo) second).getId());
                break;
            case 6:
                SettingsPages.Settings(fragment, (Composer) first, 0);
                break;
            case 11:
                ((ToolsViewModel) fragment.toolsViewModel.getValue()).setToolEnabled((String) first, (Boolean) second);
                break;
            // For restarts, second is the runtime's own flags and is not read. OR-ing in 1 sets
            // the lowest bit before updateChangedFlags; for example, stored flags 6 go in as 7.
            default:
                // A restart: the section's own flags, marked as forced.
                redraw((Composer) first, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        }
        return Unit.INSTANCE;
    }

    /**
     * Calls the fragment's section method with the flags first and the composer second. That
     * redraws one section only, not the whole settings screen.
     */
    private void redraw(Composer composer, int flags) {
        switch (kind) {
            case 5:
                fragment.provideModelSection(flags, composer);
                break;
            case 7:
                fragment.provideToggle(flags, composer);
                break;
            case 8:
                fragment.provideHapticSwitches(flags, composer);
                break;
            case 10:
                fragment.providePromptSection(flags, composer);
                break;
            case 12:
                fragment.provideToolsList(flags, composer);
                break;
            default:
                // Never reached for 4, 6 or 11, since invoke handles those without calling redraw.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
    }
}
