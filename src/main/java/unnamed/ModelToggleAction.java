/*
 * A Runnable for a stored model's active switch. It checks its kind, then writes the model's id
 * (its file name) into the view model's active model state when switched on, or null when switched
 * off.
 */
package unnamed;

import com.prisarex.lmplayground.storage.ModelsFragment;

/**
 * Kind 0 makes the model the active one when enabled, or clears the active model.
 */
public final class ModelToggleAction implements Runnable {
    public final ModelsFragment fragment;
    public final ModelRef model;
    public final boolean enabled;
    public final int kind;

    public ModelToggleAction(ModelsFragment fragment, ModelRef model, boolean enabled, int kind) {
        this.fragment = fragment;
        this.model = model;
        this.enabled = enabled;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind != 0) {
            throw new IllegalArgumentException("Unknown kind " + kind);
        }
        // ModelsScreenContent marks a row as active by comparing this value with the file name, so
        // the switch turns on once the state updates.
        fragment.getViewModel().activeModel.setValue(enabled ? model.id : null);
    }
}
