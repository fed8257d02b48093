package androidx.lifecycle;

import prefs.PreferenceStore;
import prefs.PreferenceStoreRegistry;

/**
 * Holder of the leaderboard options (OPTION_SPAN, OPTION_COLLECTION) in O. Kind 6 is the only
 * kind the project builds.
 */
public final class q {
    public final PreferenceStore O;

    public q(int kind) {
        this.O = PreferenceStoreRegistry.get("leaderboard.options");
    }
}
