/*
 * Builds a fresh RulesFragment for the details fragment's variant on every get() call. It rejects
 * a null variant id, wraps the id in RulesFragmentArgs, and copies it into the fragment's Bundle
 * under solitaireId. That is the key RulesFragmentArgs.fromBundle demands when the fragment reads
 * its arguments.
 */
package app.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import it.garromex.game.solitaire.fragment.DetailsFragment;
import it.garromex.game.solitaire.fragment.RulesFragment;

import java.util.function.Supplier;

import java.util.HashMap;

public final class RulesFragmentSupplier implements Supplier {

    public final DetailsFragment fragment;

    public RulesFragmentSupplier(DetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object get() {
        Fragment rulesFragment = new RulesFragment();
        String solitaireId = fragment.solitaireVariant.variantId;
        HashMap map = new HashMap();
        // Throwing here, with fromBundle's own message, stops a null id from reaching the new
        // fragment's arguments.
        if (solitaireId == null) {
            throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
        }
        map.put("solitaireId", solitaireId);
        RulesFragmentArgs args = new RulesFragmentArgs(map);
        Bundle bundle = new Bundle();
        // Always true here, since solitaireId was just put into the map.
        if (args.arguments.containsKey("solitaireId")) {
            bundle.putString("solitaireId", (String) args.arguments.get("solitaireId"));
        }
        rulesFragment.setArguments(bundle);
        return rulesFragment;
    }
}
