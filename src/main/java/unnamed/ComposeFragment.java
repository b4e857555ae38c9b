package unnamed;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's screens whose view is a ComposeView.
 */
public abstract class ComposeFragment extends Fragment {
}
