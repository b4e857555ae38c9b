/*
 * Starts a request registered for activity results by handing the input to the launcher unchanged.
 */
package unnamed;

import androidx.activity.result.ActivityResultLauncher;

/**
 * Starts the request registered with ComposeFragment.registerForActivityResult.
 */
public final class ResultLauncher {
    private final ActivityResultLauncher<Object> launcher;

    public ResultLauncher(ActivityResultLauncher<Object> launcher) {
        this.launcher = launcher;
    }

    /**
     * The input must match the input type of the registered contract.
     */
    public void launch(Object input) {
        launcher.launch(input);
    }
}
