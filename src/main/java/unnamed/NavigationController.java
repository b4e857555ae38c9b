/*
 * Wraps a NavController: the current destination comes back as a Destination built from its id,
 * and navigation goes by destination id with a Bundle.
 */
package unnamed;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * A NavController, seen through the current destination's id.
 */
public final class NavigationController {
    public final NavController navController;

    public NavigationController(NavController navController) {
        this.navController = navController;
    }

    /**
     * Null when the controller has no current destination, so callers must check before they read
     * an id.
     */
    public Destination getCurrentDestination() {
        NavDestination destination = navController.getCurrentDestination();
        return destination == null ? null : new Destination(destination.getId());
    }

    public void navigate(int destinationId, Bundle args) {
        navController.navigate(destinationId, args);
    }
}
