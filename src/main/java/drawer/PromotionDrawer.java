package drawer;

import android.view.View;
import android.widget.ImageButton;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.badge.BadgeUtils;

/**
 * Puts the badge on the toolbar's drawer button, shown only at the start destination.
 */
public final class PromotionDrawer implements DrawerHelper {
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
            anchor = null;
        }
        if (badgeVisible && destinationId == startDestinationId) {
            for (int i = 0; i < toolbar.getChildCount(); i++) {
                View child = toolbar.getChildAt(i);
                if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon())
                    anchor = child;
            }
            if (anchor != null)
                BadgeUtils.attachBadgeDrawable(badge, anchor, null);
        }
    }
}
