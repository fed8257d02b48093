package drawer;

/**
 * Shows or hides the drawer's "new" badge on the toolbar.
 */
public interface DrawerHelper {
    void setBadgeVisible(boolean visible);
}
