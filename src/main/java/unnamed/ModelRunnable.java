/*
 * A Runnable for deleting one stored model. It checks its kind, asks the models fragment's view
 * model to delete the file by name, then lists the models again so the screen no longer shows it.
 */
package unnamed;

import com.prisarex.lmplayground.storage.ModelsFragment;

/**
 * Kind 19 deletes the model's file from the storage folder and lists the models again.
 */
public final class ModelRunnable implements Runnable {
    public final int kind;
    public final ModelsFragment fragment;
    public final ModelRef model;

    public ModelRunnable(int kind, ModelsFragment fragment, ModelRef model) {
        this.kind = kind;
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public void run() {
        if (kind != 19) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        ModelDownloadViewModel viewModel = fragment.getViewModel();
        // Deletion goes by file name, not display name. The refresh that follows is what removes
        // the entry from the view model's models state.
        viewModel.downloads.deleteModel(model.filename);
        viewModel.refreshModels();
    }
}
