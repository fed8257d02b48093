package it.garromex.game.solitaire.fragment;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.NavInflater;
import androidx.navigation.fragment.NavHostFragment;

import c1.a_2;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.lang.ref.WeakReference;

import app.ads.UserContextStore;
import app.ui.tabs.BottomNavFragment;
import app.ui.tabs.NavigationListener;
import app.ui.tabs.SelectNavItemRunnable;
import app.ui.BackPressedCallback;

import it.garromex.game.solitaire.R;

/**
 * Hosts the bottom navigation bar and wires it to the nested navigation controller.
 */
public class MainNavigationFragment extends BottomNavFragment {

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_navigation_main_menu, menu);
    }

    @Override
    public void M(Menu menu) {
        MenuItem findItem = menu.findItem(R.id.credits);
        Object[] objArr = new Object[1];
        objArr[0] = a_2.e();
        // The credits item title reuses the unlock_card format string, filled with a_2.e().
        findItem.setTitle(u().getString(R.string.unlock_card, objArr));
    }

    @Override
    public void O() {
        super.O();
        UserContextStore.syncUserContext(i0(this::h0));
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        e0(true);

        // The controller comes from the child NavHostFragment. It is null until that host has been
        // created, and this throws in that case.
        NavController navController = ((NavHostFragment) l().F(R.id.bottom_nav_controller_view)).I0;
        if (navController == null) {
            throw new IllegalStateException("NavController is not available before onCreate()".toString());
        }
        ((BottomNavigationView) this.binding.bottomNavigation).a(R.menu.nav_main);
        navController.setGraph(((NavInflater) navController.C.getValue()).inflate(R.navigation.nav_main), null);

        NavigationBarView navigationBar = (BottomNavigationView) this.binding.bottomNavigation;
        navigationBar.setOnItemSelectedListener(new m1.c_2(navController));
        // The controller keeps the bar only through a weak reference, so its listener does not
        // keep a destroyed view alive.
        WeakReference navReference = new WeakReference<>(navigationBar);
        navController.addOnDestinationChangedListener(new m1.f_2(navReference, navController));
        navController.addOnDestinationChangedListener(new NavigationListener(this));
        // The back callback is registered only once, even if the view is recreated. It starts
        // disabled.
        if (this.backCallback == null) {
            SelectNavItemRunnable selectNavItemRunnable = new SelectNavItemRunnable(this);
            BackPressedCallback callback = new BackPressedCallback(false, selectNavItemRunnable);
            X().T.a(this, callback);
            this.backCallback = callback;
        }
    }
}
