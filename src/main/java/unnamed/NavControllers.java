/*
 * Finds the NavController of a fragment through NavHostFragment.
 */
package unnamed;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

/**
 * Finds the NavController that shows a fragment.
 */
public final class NavControllers {
    private NavControllers() {
    }

    /**
     * findNavController walks up the fragment's parents to the nearest NavHostFragment and throws
     * IllegalStateException when there is none.
     */
    public static NavController forFragment(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
