package androidx.lifecycle;

import prefs.PreferenceStore;
import prefs.PreferenceStoreRegistry;

/**
 * Holds the preference store of the leaderboard options (OPTION_SPAN, OPTION_COLLECTION). Kind 6
 * is the only kind the project builds.
 */
public final class LeaderboardOptions {
    public final PreferenceStore store;

    public LeaderboardOptions(int kind) {
        this.store = PreferenceStoreRegistry.get("leaderboard.options");
    }
}
