package databinding;

import android.widget.LinearLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of fragment_bottom_navigation: the root and its bottom navigation bar.
 */
public final class BottomNavigationBinding {
    public final LinearLayout root;
    public final BottomNavigationView bottomNavigation;

    public BottomNavigationBinding(LinearLayout root, BottomNavigationView bottomNavigation) {
        this.root = root;
        this.bottomNavigation = bottomNavigation;
    }
}
