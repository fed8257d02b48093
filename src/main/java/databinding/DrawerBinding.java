/*
 * Holds the drawer screen's views: the DrawerLayout root, the nested app bar binding and the
 * navigation view.
 */
package databinding;

import androidx.drawerlayout.widget.DrawerLayout;

import it.garromex.base.view.NavigationView;

public final class DrawerBinding {
    public final DrawerLayout root;

    public final AppBarBinding appBar;

    /**
     * Kept apart from root though of the same type; the constructor does not check whether they
     * differ.
     */
    public final DrawerLayout drawerLayout;

    public final NavigationView navigationView;

    public DrawerBinding(DrawerLayout rootView, AppBarBinding appBar, DrawerLayout drawerLayout,
        NavigationView navigationView) {
        this.root = rootView;
        this.appBar = appBar;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
    }
}
