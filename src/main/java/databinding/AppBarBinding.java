/*
 * Holds the app bar's views: the coordinator root, the AppBarLayout and its toolbar. DrawerBinding
 * nests one as its appBar field, and the constructor stores each argument unchanged.
 */
package databinding;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

public final class AppBarBinding {
    public final CoordinatorLayout root;

    public final AppBarLayout appBar;

    public final MaterialToolbar toolbar;

    public AppBarBinding(CoordinatorLayout rootView, AppBarLayout appBar, MaterialToolbar toolbar) {
        this.root = rootView;
        this.appBar = appBar;
        this.toolbar = toolbar;
    }
}
