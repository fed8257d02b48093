package drawer;

/**
 * Shows the drawer's "new" badge on the toolbar.
 */
public interface DrawerHelper {
}
