/*
 * Binds a LinearLayout root to its pager and tab views. bind looks each child up by ID and builds
 * the binding only when both are found; otherwise it throws with the missing view's resource name.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.garromex.game.solitaire.R;

import androidx.viewbinding.ViewBindings;

public final class TabsBinding {
    public final LinearLayout root;

    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    public TabsBinding(LinearLayout rootView, ViewPager2 viewPager,
        TabLayout tabLayout) {
        this.root = rootView;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    public static TabsBinding bind(View rootView) {
        int id;
        // id always holds the ID being looked up, so a break reports the first missing view. The
        // pager is checked before the tabs.
        missingId: {
            id = R.id.pager;
            ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, R.id.pager);
            if (viewPager == null) {
                break missingId;
            }

            id = R.id.tabs;
            TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, R.id.tabs);
            if (tabLayout == null) {
                break missingId;
            }

            // rootView must be a LinearLayout, or this cast throws ClassCastException.
            return new TabsBinding((LinearLayout) rootView, viewPager, tabLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
