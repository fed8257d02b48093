package drawer;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

/**
 * Puts the badge on the toolbar's drawer button, shown only at the start destination.
 */
public final class PromotionDrawer implements DrawerHelper, View.OnLayoutChangeListener {
    public final MaterialToolbar toolbar;
    public final BadgeDrawable badge;
    public int startDestinationId;
    public int destinationId;
    public boolean badgeVisible;
    private View anchor;

    public PromotionDrawer(MaterialToolbar toolbar) {
        this.toolbar = toolbar;
        this.badge = BadgeDrawable.create(toolbar.getContext());
    }

    @Override
    public void setBadgeVisible(boolean visible) {
        badgeVisible = visible;
        update();
    }

    /**
     * Attaches the badge to the drawer button while it is to be seen, else detaches it.
     */
    public void update() {
        if (anchor != null) {
            BadgeUtils.detachBadgeDrawable(badge, anchor);
            anchor.removeOnLayoutChangeListener(this);
            anchor = null;
        }
        if (badgeVisible && destinationId == startDestinationId) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon())
                    anchor = child;
            }
            if (anchor != null) {
                anchor.addOnLayoutChangeListener(this);
                onLayoutChange(anchor, 0, 0, 0, 0, 0, 0, 0, 0);
            }
        }
    }

    /**
     * Sets the badge on the drawer icon's top end corner, inside the button, whenever the button
     * is laid out: attached before the first layout, it would keep the button's size of 0x0.
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        badge.setHorizontalOffset((v.getWidth() - toolbar.getNavigationIcon().getIntrinsicWidth()) / 2);
        badge.setVerticalOffset((v.getHeight() - toolbar.getNavigationIcon().getIntrinsicHeight()) / 2);
        BadgeUtils.attachBadgeDrawable(badge, v, null);
    }
}
