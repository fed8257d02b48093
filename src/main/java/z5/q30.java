package z5;

import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of fragment_bottom_navigation: the root and its bottom navigation bar.
 */
public final class q30 {
    public final LinearLayout root;
    public final BottomNavigationView bottomNavigation;

    public q30(LinearLayout root, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
    }
}
