/*
 * Builds a fresh LeaderboardFragment for the details fragment's variant on each get() call. The
 * variant's externalId becomes leaderboardId and must be non-null, while displayName becomes
 * gameCode. The Bundle always gets leaderboardCode and gameCode keys, even when their value is
 * null.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.ui.tabs.LeaderboardFragmentArgs;
import it.garromex.base.fragment.LeaderboardFragment;
import it.garromex.game.solitaire.fragment.DetailsFragment;

import java.util.function.Supplier;

import java.util.HashMap;

public final class LeaderboardFragmentSupplier implements Supplier {

    public final DetailsFragment fragment;

    public LeaderboardFragmentSupplier(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get() {
        Fragment leaderboardFragment = new LeaderboardFragment();
        String leaderboardId = fragment.solitaireVariant.externalId;
        HashMap map = new HashMap();
        // Only leaderboardId is checked for null; gameCode below is passed through whatever it
        // holds.
        if (leaderboardId == null) {
            throw new IllegalArgumentException("Argument \"leaderboardId\" is marked as non-null but was passed a null value.");
        }
        map.put("leaderboardId", leaderboardId);
        // A null displayName is still put as a key, so containsKey is true below and the Bundle
        // receives null.
        map.put("gameCode", fragment.solitaireVariant.displayName);
        LeaderboardFragmentArgs args = new LeaderboardFragmentArgs(map);
        Bundle bundle = new Bundle();
        if (args.values.containsKey("leaderboardId")) {
            bundle.putString("leaderboardId", (String) args.values.get("leaderboardId"));
        }
        // This map never has leaderboardCode, so the else branch runs every time on this path.
        if (args.values.containsKey("leaderboardCode")) {
            bundle.putString("leaderboardCode", (String) args.values.get("leaderboardCode"));
        } else {
            // Writing null still creates the key, so the reader finds leaderboardCode present with
            // no value.
            bundle.putString("leaderboardCode", null);
        }
        if (args.values.containsKey("gameCode")) {
            bundle.putString("gameCode", (String) args.values.get("gameCode"));
        } else {
            bundle.putString("gameCode", null);
        }
        leaderboardFragment.setArguments(bundle);
        return leaderboardFragment;
    }
}
