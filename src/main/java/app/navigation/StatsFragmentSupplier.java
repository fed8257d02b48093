/*
 * Builds a fresh StatsFragment for the details fragment's variant on every get() call. It rejects
 * a null variant id, wraps the id in StatsFragmentArgs, and copies it into the fragment's Bundle
 * under solitaireId. That is the key StatsFragmentArgs.fromBundle requires when the fragment reads
 * its arguments.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import it.garromex.game.solitaire.fragment.DetailsFragment;
import it.garromex.game.solitaire.fragment.StatsFragment;

import java.util.function.Supplier;

import java.util.HashMap;

public final class StatsFragmentSupplier implements Supplier {

    public final DetailsFragment fragment;

    public StatsFragmentSupplier(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get() {
        Fragment statsFragment = new StatsFragment();
        String solitaireId = fragment.solitaireVariant.variantId;
        HashMap map = new HashMap();
        // Uses the same message fromBundle would use, so a null id never reaches the new
        // fragment's arguments.
        if (solitaireId == null) {
            throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
        }
        map.put("solitaireId", solitaireId);
        StatsFragmentArgs args = new StatsFragmentArgs(map);
        Bundle bundle = new Bundle();
        // Always true on this path, because the key was put just above.
        if (args.arguments.containsKey("solitaireId")) {
            bundle.putString("solitaireId", (String) args.arguments.get("solitaireId"));
        }
        statsFragment.setArguments(bundle);
        return statsFragment;
    }
}
