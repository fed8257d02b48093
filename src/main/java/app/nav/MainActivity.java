/*
 * Builds the navigation screen with a side drawer. onCreate inflates the layout by hand, looks up
 * the required child views, wraps them in AppBarBinding and DrawerBinding, and sets the layout as
 * the content view. It then gives the toolbar to the support action bar and fills the
 * NavHostActivity fields. Finally it links the action bar, app bar expansion and drawer menu to
 * the NavController. A back press closes an open drawer before normal back handling runs.
 */
package app.nav;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import it.garromex.base.view.NavigationView;

import androidx.navigation.NavController;

import androidx.navigation.ui.AppBarConfiguration;
import androidx.navigation.ui.NavigationUI;

import androidx.viewbinding.ViewBindings;

import databinding.AppBarBinding;
import databinding.DrawerBinding;
import drawer.DrawerHelper;

import it.garromex.game.solitaire.R;

public class MainActivity extends NavHostActivity {

    /**
     * Set in onCreate and cleared in onDestroy; onBackPressed dereferences it without a null
     * check.
     */
    public DrawerBinding rootBinding;

    public DrawerHelper drawerHelper;

    @Override
    public void onDestroy() {
        rootBinding = null;
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // The start drawer is checked first, so when both are open one press closes only the start
        // drawer.
        boolean isStartDrawerOpen = rootBinding.drawerLayout.isDrawerOpen(GravityCompat.START);
        if (isStartDrawerOpen) {
            rootBinding.drawerLayout.closeDrawer(Gravity.START);
            return;
        }

        boolean isEndDrawerOpen = rootBinding.drawerLayout.isDrawerOpen(GravityCompat.END);
        if (isEndDrawerOpen) {
            rootBinding.drawerLayout.closeDrawer(Gravity.END);
            return;
        }

        // Delegates to the OnBackPressedDispatcher, which runs its enabled callbacks or else the
        // default back behaviour.
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(final Bundle savedState) {
        super.onCreate(savedState);

        final LayoutInflater inflater = getLayoutInflater();
        final View layout = inflater.inflate(R.layout.activity_navigation_with_drawer, null, false);

        final int contentId = R.id.content;

        // Each required view is looked up under its parent; a missing one fails at once with the
        // resource name of its id in the message.
        final View content = ViewBindings.findChildViewById(layout, contentId);
        if (content == null)
            throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(contentId)));

        final int appBarId = R.id.appbar;

        final AppBarLayout appBar = ViewBindings.findChildViewById(content, appBarId);
        if (appBar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(content.getResources().getResourceName(appBarId)));

        final int toolbarId = R.id.toolbar;

        final MaterialToolbar toolbar = ViewBindings.findChildViewById(content, toolbarId);
        if (toolbar == null)
            throw new NullPointerException("Missing required view with ID: ".concat(content.getResources().getResourceName(toolbarId)));

        // content is cast to CoordinatorLayout, so the layout's content view must be of that type
        // or a ClassCastException is thrown.
        final AppBarBinding appBarBinding = new AppBarBinding(
                (CoordinatorLayout) content,
                appBar,
                toolbar
        );
        final int navigationViewId = R.id.nav_view;
        final NavigationView navigationView = ViewBindings.findChildViewById(layout, navigationViewId);
        if (navigationView == null)
            throw new NullPointerException("Missing required view with ID: ".concat(layout.getResources().getResourceName(navigationViewId)));

        // The same DrawerLayout root fills both the root slot and the drawerLayout slot of the
        // binding.
        rootBinding = new DrawerBinding(
                (DrawerLayout) layout,
                appBarBinding,
                (DrawerLayout) layout,
                navigationView
        );

        setContentView((DrawerLayout) layout);

        // This must be set before any destination change, because ExpandAppBarListener reads the
        // app bar from this field.
        this.appBarBinding = rootBinding.appBar;
        setSupportActionBar(this.appBarBinding.toolbar);
        // Needs the content view set above, since findNavController looks the nav host up by id in
        // this activity.
        final NavController navController = findNavController();
        final DrawerLayout drawerLayout = rootBinding.drawerLayout;
        // Only the graph's start destination counts as top level; with the drawer as openable
        // layout, the action bar shows the drawer icon there and Up opens the drawer.
        final AppBarConfiguration configuration = new AppBarConfiguration.Builder(navController.getGraph())
                .setOpenableLayout(drawerLayout).build();
        appBarConfiguration = configuration;
        NavigationUI.setupActionBarWithNavController(this, navController, configuration);
        navController.addOnDestinationChangedListener(new ExpandAppBarListener(this));

        final NavigationView drawerView = rootBinding.navigationView;
        setupNavigationView(drawerView);
    }

    public void setupNavigationView(it.garromex.base.view.NavigationView navigationView) {
        // Drawer items navigate to the destination of the same id, and the checked item follows
        // the destination.
        NavigationUI.setupWithNavController(navigationView, findNavController());
    }
}
