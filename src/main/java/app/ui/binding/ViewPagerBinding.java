/*
 * Holds a LinearLayout root and its ViewPager2 exactly as passed in, with no lookup or null check.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerBinding {
    public final LinearLayout root;

    public final ViewPager2 viewPager;

    public ViewPagerBinding(LinearLayout rootView, ViewPager2 viewPager) {
        this.root = rootView;
        this.viewPager = viewPager;
    }
}
