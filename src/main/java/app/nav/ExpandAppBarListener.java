/*
 * Re-expands the app bar on every navigation destination change. The listener keeps the hosting
 * activity and reads its app bar binding only when a change arrives.
 */
package app.nav;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.appbar.AppBarLayout;

import databinding.AppBarBinding;

/**
 * Expands the app bar whenever the navigation destination changes.
 */
public final class ExpandAppBarListener implements NavController.OnDestinationChangedListener {

    public final NavHostActivity activity;

    public ExpandAppBarListener(NavHostActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDestinationChanged(
            NavController controller,
            NavDestination destination,
            Bundle args
    ) {
        AppBarBinding appBarBinding = activity.appBarBinding;
        AppBarLayout appBar = appBarBinding.appBar;
        // Expands with animation, so a bar left collapsed on the previous destination is fully
        // shown again.
        appBar.setExpanded(true, true);
    }
}
