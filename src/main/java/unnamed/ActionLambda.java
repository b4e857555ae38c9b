/*
 * Maps a settings-screen button, chosen by kind, onto navigation to the models screen, the shared
 * folder picker, or a step of the view model's pending folder change. Every kind returns Unit.
 */
package unnamed;

import com.prisarex.lmplayground.R;
import com.prisarex.lmplayground.settings.SettingsFragment;
import com.prisarex.lmplayground.storage.ModelsFragment;

import kotlin.Unit;

/**
 * The settings screen's model actions: 5 opens the models screen, 6 chooses the storage folder,
 * 7 copies the models into the new folder, 8 takes the new folder without copying, 9 keeps the
 * old folder.
 */
public final class ActionLambda implements Action {
    public final SettingsFragment fragment;
    public final int kind;

    public ActionLambda(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object dispatch() {
        ModelDownloadViewModel viewModel = fragment.getViewModel();
        switch (kind) {
            case 5:
                SettingsFragment.navigateIfSettingsCurrent(
                        new NavigationController(NavControllers.forFragment(fragment)), R.id.nav_models);
                break;
            case 6:
                ModelsFragment.chooseFolder(fragment, viewModel);
                break;
            case 7:
                // Kinds 7 and 9 act on the request left in pendingImport: 7 continues it and 9
                // drops it, so the old folder stays.
                viewModel.resumePendingAction();
                break;
            case 8:
                viewModel.applyPendingUri();
                break;
            case 9:
                viewModel.pendingImport.setValue(null);
                break;
            default:
                // Any kind outside 5 to 9 fails on the first press.
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
