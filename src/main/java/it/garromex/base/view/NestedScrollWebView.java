/*
 * WebView that acts as a nested scrolling child and offers each vertical drag to its parent both
 * before and after its own scroll. The NestedScrollingChild methods forward to childHelper.
 * onTouchEvent starts a nested scroll on down, splits each move between the parent and the page,
 * and stops on up, cancel or a second pointer.
 */
package it.garromex.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    public final NestedScrollingChildHelper childHelper;

    /**
     * Both arrays are reused on every move. Because of the argument order below, scrollOffset
     * receives the parent's consumed distances and scrollConsumed receives the view's shift in the
     * window.
     */
    public final int[] scrollConsumed = new int[2];
    public final int[] scrollOffset = new int[2];

    /**
     * Total vertical shift the parent has caused during the current gesture. It is added to each
     * event so the WebView sees steady coordinates, and it is reset on each down.
     */
    public int nestedYOffset;
    public int lastMotionX;
    public int lastMotionY;

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        childHelper = new NestedScrollingChildHelper(this);
        childHelper.setNestedScrollingEnabled(true);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Copy passed on a move, shifted by all the parent has consumed, this move included.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The reset comes before the offset is applied, so a new gesture starts unshifted.
            nestedYOffset = 0;
        }
        int x = (int) event.getX();
        int y = (int) event.getY();
        event.offsetLocation(0, nestedYOffset);
        trackedEvent.offsetLocation(0, nestedYOffset);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastMotionX = x;
                lastMotionY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                trackedEvent.recycle();
                return super.onTouchEvent(event);

            case MotionEvent.ACTION_MOVE:
                int dx = lastMotionX - x;
                int dy = lastMotionY - y;

                // When the drag is mostly vertical and the page can scroll either way, ancestors
                // are told not to intercept the gesture.
                if (Math.abs(dy) > Math.abs(dx) && (canScrollVertically(1) || canScrollVertically(-1))) {
                    requestDisallowInterceptTouchEvent(true);
                }

                // Example: with dy 30 and the parent consuming 10, dy 20 is left for the page, and
                // the copied event moves by the view's shift in the window.
                if (dispatchNestedPreScroll(0, dy, scrollOffset, scrollConsumed)) {
                    dy -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }

                lastMotionY = y - scrollConsumed[1];

                int oldY = getScrollY();
                // Scrolling cannot go above 0. At scrollY 5 with dy -20, the page consumes -5 and
                // the remaining -15 is offered to the parent.
                int newScrollY = Math.max(0, oldY + dy);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = dy - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, scrollConsumed)) {
                    lastMotionY -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollConsumed[1]);
                    nestedYOffset += scrollConsumed[1];
                }

                boolean handled = super.onTouchEvent(trackedEvent);
                trackedEvent.recycle();
                return handled;

            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                requestDisallowInterceptTouchEvent(false);
                trackedEvent.recycle();
                return super.onTouchEvent(event);

            // Other actions, such as ACTION_POINTER_UP, are not passed to the WebView and are
            // reported as unhandled.
            default:
                trackedEvent.recycle();
                return false;
        }
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        // Start and stop both pass TYPE_TOUCH, which matches the touch-driven gesture in
        // onTouchEvent.
        return childHelper.startNestedScroll(axes, ViewCompat.TYPE_TOUCH);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll(ViewCompat.TYPE_TOUCH);
    }
}
