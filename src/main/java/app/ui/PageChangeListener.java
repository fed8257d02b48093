/*
 * Forwards the selected page position of a ViewPager2 to an IntConsumer; other page callbacks keep
 * their defaults.
 */
package app.ui;

import androidx.viewpager2.widget.ViewPager2;

import java.util.function.IntConsumer;

public class PageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final IntConsumer pageSelected;

    public PageChangeListener(IntConsumer onPageSelected) {
        this.pageSelected = onPageSelected;
    }

    @Override
    public void onPageSelected(int position) {
        pageSelected.accept(position);
    }
}
