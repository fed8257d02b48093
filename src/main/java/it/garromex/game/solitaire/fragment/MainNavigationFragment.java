/*
 * Hosts the app's bottom navigation: it attaches the bottom bar to the NavController of the child
 * NavHostFragment, loads the nav_main menu and graph, and registers a back handler once per
 * fragment instance. Its options menu shows a credits item whose title carries the current credit
 * balance, and each resume passes refreshOptionsMenu, wrapped by withView, to the user context
 * sync.
 */
package it.garromex.game.solitaire.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.ads.UserContextStore;
import app.ui.tabs.BottomNavFragment;
import app.ui.tabs.NavigationListener;
import app.ui.tabs.SelectNavItemRunnable;
import app.ui.BackPressedCallback;
import wallet.Credits;

import it.garromex.game.solitaire.R;

public class MainNavigationFragment extends BottomNavFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_navigation_main_menu, menu);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem creditsItem = menu.findItem(R.id.credits);
        Object[] formatArgs = new Object[1];
        formatArgs[0] = Credits.getBalance();
        // The credits item title reuses the unlock_card format string, filled with the credit balance.
        creditsItem.setTitle(getResources().getString(R.string.unlock_card, formatArgs));
    }

    @Override
    public void onResume() {
        super.onResume();
        UserContextStore.syncUserContext(withView(this::refreshOptionsMenu));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        setHasOptionsMenu(true);

        NavController navController = ((NavHostFragment) getChildFragmentManager().findFragmentById(R.id.bottom_nav_controller_view)).getNavController();
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()".toString());
        }
        // The bar's menu and the graph are both loaded before setupWithNavController, which links
        // menu items to destinations by matching IDs.
        this.binding.bottomNavigation.inflateMenu(R.menu.nav_main);
        navController.setGraph(R.navigation.nav_main);

        BottomNavigationView navigationBar = this.binding.bottomNavigation;
        NavigationUI.setupWithNavController(navigationBar, navController);
        navController.addOnDestinationChangedListener(new NavigationListener(this));
        // backCallback is a field of the fragment, not of its view, so this check keeps a second
        // callback from being registered when onViewCreated runs again; addCallback ties the
        // callback to this fragment's lifecycle.
        if (this.backCallback == null) {
            SelectNavItemRunnable selectNavItemRunnable = new SelectNavItemRunnable(this);
            BackPressedCallback callback = new BackPressedCallback(false, selectNavItemRunnable);
            requireActivity().getOnBackPressedDispatcher().addCallback(this, callback);
            this.backCallback = callback;
        }
    }
}
