/*
 * Tells PromotionDrawer the id of each new navigation destination, so the drawer can decide again
 * whether its toolbar badge is shown.
 */
package drawer;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Keeps the toolbar badge on the start destination only.
 */
public final class DestinationListener implements NavController.OnDestinationChangedListener {
    public final PromotionDrawer drawer;

    public DestinationListener(PromotionDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        // The id must be stored before update(), which compares it with startDestinationId;
        // otherwise the badge would follow the previous destination.
        drawer.destinationId = destination.getId();
        drawer.update();
    }
}
