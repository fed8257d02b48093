/*
 * Carries the single required String navigation argument solitaireId in a raw HashMap. fromBundle
 * rejects a missing key or a null value with IllegalArgumentException, and the map constructor
 * copies entries unchecked. The getter, equals, hashCode and toString each read only the
 * solitaireId entry.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public class RulesFragmentArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty; getSolitaireId then returns null, and equals and hashCode handle that
     * null.
     */
    public RulesFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static RulesFragmentArgs fromBundle(Bundle bundle) {
        RulesFragmentArgs __result = new RulesFragmentArgs();
        bundle.setClassLoader(RulesFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("solitaireId")) {
            String solitaireId;
            solitaireId = bundle.getString("solitaireId");
            // Catches both an explicit null and a non-String value, since getString returns null
            // for either.
            if (solitaireId == null) {
                throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("solitaireId", solitaireId);
        } else {
            throw new IllegalArgumentException("Required argument \"solitaireId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getSolitaireId() {
        return (String) arguments.get("solitaireId");
    }

    @Override
    @SuppressWarnings("unchecked")
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        RulesFragmentArgs that = (RulesFragmentArgs) object;
        // Presence is compared first because get returns null for both a missing key and a key
        // mapped to null.
        if (arguments.containsKey("solitaireId") != that.arguments.containsKey("solitaireId")) {
            return false;
        }
        // Two nulls compare equal; a null against a string does not.
        if (getSolitaireId() != null ? !getSolitaireId().equals(that.getSolitaireId()) : that.getSolitaireId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // A null id adds 0, so an empty instance hashes to 31.
        result = 31 * result + (getSolitaireId() != null ? getSolitaireId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RulesFragmentArgs{"
                + "solitaireId=" + getSolitaireId()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public RulesFragmentArgs(HashMap map) {
        // Takes the map as given, with no check; RulesFragmentSupplier rejects a null id before
        // calling it.
        arguments.putAll(map);
    }
}
