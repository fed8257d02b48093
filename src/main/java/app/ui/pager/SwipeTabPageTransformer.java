package app.ui.pager;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Shifts each page by offsetPx per page of distance from the current one, so a swipe-tab wide
 * strip of the neighbouring pages stays in view.
 */
public final class SwipeTabPageTransformer implements ViewPager2.PageTransformer {
    public final int offsetPx;

    public SwipeTabPageTransformer(int offsetPx) {
        this.offsetPx = offsetPx;
    }

    @Override
    public void transformPage(View page, float position) {
        page.setTranslationX(position * offsetPx);
    }
}
