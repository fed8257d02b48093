/*
 * Builds a fresh GamesFragment for the details fragment's variant on every get() call. It rejects
 * a null variant id, wraps the id in GamesFragmentArgs, and copies it into the new fragment's
 * Bundle under solitaireId. That is the key GamesFragmentArgs.fromBundle requires on the other
 * side.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import it.garromex.game.solitaire.fragment.DetailsFragment;
import it.garromex.game.solitaire.fragment.GamesFragment;

import java.util.function.Supplier;

import java.util.HashMap;

public final class GamesFragmentSupplier implements Supplier {

    public final DetailsFragment fragment;

    public GamesFragmentSupplier(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get() {
        Fragment gamesFragment = new GamesFragment();
        String solitaireId = fragment.solitaireVariant.variantId;
        HashMap map = new HashMap();
        // Failing here, with the same message fromBundle uses, keeps a null id from ever reaching
        // the new fragment's arguments.
        if (solitaireId == null) {
            throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
        }
        map.put("solitaireId", solitaireId);
        GamesFragmentArgs args = new GamesFragmentArgs(map);
        Bundle bundle = new Bundle();
        // Always true on this path, since the key was put just above.
        if (args.arguments.containsKey("solitaireId")) {
            bundle.putString("solitaireId", (String) args.arguments.get("solitaireId"));
        }
        gamesFragment.setArguments(bundle);
        return gamesFragment;
    }
}
