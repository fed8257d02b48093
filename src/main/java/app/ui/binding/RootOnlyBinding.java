/*
 * Keeps only the root LinearLayout. The ViewPager2 and TabLayout given to the constructor are not
 * stored.
 */
package app.ui.binding;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class RootOnlyBinding {
    public final LinearLayout root;

    public RootOnlyBinding(LinearLayout rootView, ViewPager2 viewPager,
        TabLayout tabLayout) {
        this.root = rootView;
    }
}
