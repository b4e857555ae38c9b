/*
 * Gives Compose-hosting fragments two helpers. One registers for an activity result through the
 * app's ResultContract and wraps the launcher it gets back in a ResultLauncher. The other asks
 * whether to explain the notification permission.
 */
package unnamed;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens whose view is a ComposeView.
 */
public abstract class ComposeFragment extends Fragment {
    /** Registers a request; the callback gets its result. Must run before the fragment is created. */
    @SuppressWarnings("unchecked")
    public final ResultLauncher registerForActivityResult(ActivityResultCallback<?> callback, ResultContract contract) {
        // The cast is unchecked, so the callback's parameter type must match what the contract
        // produces.
        return new ResultLauncher(registerForActivityResult(contract, (ActivityResultCallback<Object>) callback));
    }

    /** Whether the notification permission should be explained before it is asked again. */
    public final boolean shouldShowRationale() {
        // POST_NOTIFICATIONS is a runtime permission only from Android 13 (API 33) on.
        return shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS");
    }
}
