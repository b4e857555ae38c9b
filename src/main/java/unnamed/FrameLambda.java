/*
 * One FrameFunction per settings action, chosen by kind. Each action writes through the fragment's
 * view models, and every kind returns Unit.
 */
package unnamed;

import com.prisarex.lmplayground.settings.SettingsFragment;

import kotlin.Unit;

/**
 * The settings screen's one-value callbacks: 0 makes the model of that name the active one, 1
 * deletes a stored model, 2 downloads a catalog model (after asking to show its notification),
 * 3 the advanced switch, 4 the haptic switch, 5 the sound switch.
 */
public final class FrameLambda implements FrameFunction {
    public final SettingsFragment fragment;
    public final int kind;

    public FrameLambda(SettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        switch (kind) {
            case 0:
                fragment.getViewModel().activeModel.setValue(value);
                break;
            case 1:
                ModelDownloadViewModel viewModel = fragment.getViewModel();
                // value must be a DocumentEntry. The file is deleted by its fileName, then
                // refreshModels runs on the same view model.
                viewModel.downloads.deleteModel(((DocumentEntry) value).fileName);
                viewModel.refreshModels();
                break;
            case 2:
                // The download starts in the callback given to requestNotificationPermission, not
                // here, so that method decides when it runs. value must be a ModelRef.
                fragment.requestNotificationPermission(() -> {
                    // As on the models screen: off the UI thread, a failure shown, the list refreshed.
                    ModelDownloadViewModel downloads = fragment.getViewModel();
                    ContextOps.launch(ViewModelKt.getViewModelScope(downloads), Dispatchers.IO, null, new DownloadLambda(downloads, (ModelRef) value, null, 0), 2);
                    return Unit.INSTANCE;
                });
                break;
            // Kinds 3 to 5 expect a Boolean. They get their view model from the fragment's lazy
            // delegate on each call.
            case 3:
                ((AdvancedViewModel) fragment.advancedViewModel.getValue()).setEnabled((Boolean) value);
                break;
            case 4:
                ((SoundHapticViewModel) fragment.soundHapticViewModel.getValue()).setHapticEnabled((Boolean) value);
                break;
            case 5:
                ((SoundHapticViewModel) fragment.soundHapticViewModel.getValue()).setSoundEnabled((Boolean) value);
                break;
            // The constructor accepts any int, so an unknown kind throws at call time, not at
            // construction.
            default:
                throw new IllegalArgumentException("Unknown kind " + kind);
        }
        return Unit.INSTANCE;
    }
}
