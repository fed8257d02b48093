/*
 * Carries two required String navigation arguments, solitaireId and gameName, in a raw HashMap.
 * fromBundle reads both from a Bundle and throws IllegalArgumentException when either key is
 * missing or maps to null. So every instance it builds holds two non-null strings. equals,
 * hashCode and toString read both values through the getters.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public class DetailsFragmentArgs {
    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty, so both getters return null; equals and hashCode below are written to
     * cope with those nulls.
     */
    public DetailsFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static DetailsFragmentArgs fromBundle(Bundle bundle) {
        DetailsFragmentArgs __result = new DetailsFragmentArgs();
        // Set before any value is read, so the Bundle unpacks with this class's loader.
        bundle.setClassLoader(DetailsFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("solitaireId")) {
            String solitaireId;
            solitaireId = bundle.getString("solitaireId");
            // getString also gives null when the stored value is not a String, so a wrongly typed
            // extra fails here as well.
            if (solitaireId == null) {
                throw new IllegalArgumentException("Argument \"solitaireId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("solitaireId", solitaireId);
        } else {
            throw new IllegalArgumentException("Required argument \"solitaireId\" is missing and does not have an android:defaultValue");
        }
        // Checked after solitaireId, so when both are missing the error names solitaireId.
        if (bundle.containsKey("gameName")) {
            String gameName;
            gameName = bundle.getString("gameName");
            if (gameName == null) {
                throw new IllegalArgumentException("Argument \"gameName\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("gameName", gameName);
        } else {
            throw new IllegalArgumentException("Required argument \"gameName\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public String getGameName() {
        return (String) arguments.get("gameName");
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
        DetailsFragmentArgs that = (DetailsFragmentArgs) object;
        // Key presence is compared apart from the value, because get returns null both for an
        // absent key and for a key mapped to null.
        if (arguments.containsKey("solitaireId") != that.arguments.containsKey("solitaireId")) {
            return false;
        }
        // Null-safe comparison: two nulls count as equal, a null and a string do not.
        if (getSolitaireId() != null ? !getSolitaireId().equals(that.getSolitaireId()) : that.getSolitaireId() != null) {
            return false;
        }
        if (arguments.containsKey("gameName") != that.arguments.containsKey("gameName")) {
            return false;
        }
        if (getGameName() != null ? !getGameName().equals(that.getGameName()) : that.getGameName() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Each null value adds 0, so an instance with both values null hashes to 31*(31*1+0)+0 =
        // 961.
        result = 31 * result + (getSolitaireId() != null ? getSolitaireId().hashCode() : 0);
        result = 31 * result + (getGameName() != null ? getGameName().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DetailsFragmentArgs{"
                + "solitaireId=" + getSolitaireId()
                + ", gameName=" + getGameName()
                + "}";
    }
}
