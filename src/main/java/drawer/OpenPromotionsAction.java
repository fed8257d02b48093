/*
 * apply() puts an inflated badge view on the promotions menu item and turns on the toolbar badge.
 * onFirstUsage() clears both. They share only the item id and the DrawerHelper, and calling
 * onFirstUsage without apply simply leaves both cleared.
 */
package drawer;

import android.view.LayoutInflater;
import android.view.MenuItem;

import events.UsageListener;

import it.garromex.base.view.NavigationView;
import it.garromex.game.solitaire.R;

/**
 * Badges the promotions item and the toolbar until the promotions have been seen.
 */
public final class OpenPromotionsAction implements UsageListener {
    public final DrawerHelper drawerHelper;
    public final NavigationView navigationView;
    public final int itemId;

    public OpenPromotionsAction(DrawerHelper drawerHelper, NavigationView navigationView, int itemId) {
        this.drawerHelper = drawerHelper;
        this.navigationView = navigationView;
        this.itemId = itemId;
    }

    public void apply() {
        // itemId must name an item of the navigation menu, since findItem returns null otherwise.
        MenuItem item = navigationView.getMenu().findItem(itemId);
        // Passing the navigation view as parent with attachToRoot false gives the badge its layout
        // params without adding it to that view.
        item.setActionView(LayoutInflater.from(navigationView.getContext()).inflate(R.layout.view_badge, navigationView, false));
        drawerHelper.setBadgeVisible(true);
    }

    @Override
    public void onFirstUsage() {
        navigationView.getMenu().findItem(itemId).setActionView(null);
        drawerHelper.setBadgeVisible(false);
    }
}
