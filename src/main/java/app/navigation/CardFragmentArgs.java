/*
 * Holds the required int navigation argument "index" in a raw HashMap. fromBundle copies it from a
 * Bundle and throws when the key is absent, while the map constructor copies any map unchecked.
 * getIndex, equals, hashCode and toString all read that one entry.
 */
package app.navigation;

import android.os.Bundle;

import java.util.HashMap;

public class CardFragmentArgs {

    public final HashMap arguments = new HashMap();

    /**
     * Leaves the map empty; getIndex, hashCode and toString then unbox a null entry and throw
     * NullPointerException, so index must be present before they are called.
     */
    public CardFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    public static CardFragmentArgs fromBundle(Bundle bundle) {
        CardFragmentArgs __result = new CardFragmentArgs();
        bundle.setClassLoader(CardFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("index")) {
            int index;
            index = bundle.getInt("index");
            __result.arguments.put("index", index);
        } else {
            // Only absence fails; any stored int, including 0 or a negative value, is accepted.
            throw new IllegalArgumentException("Required argument \"index\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }

    @SuppressWarnings("unchecked")
    public int getIndex() {
        return (int) arguments.get("index");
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
        CardFragmentArgs that = (CardFragmentArgs) object;
        if (arguments.containsKey("index") != that.arguments.containsKey("index")) {
            return false;
        }
        // Reached only when both maps agree on having the key, and it compares the unboxed ints.
        if (getIndex() != that.getIndex()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // The hash is 31 plus the index, so index 5 gives 31*1+5 = 36.
        result = 31 * result + getIndex();
        return result;
    }

    @Override
    public String toString() {
        return "CardFragmentArgs{"
                + "index=" + getIndex()
                + "}";
    }

    @SuppressWarnings("unchecked")
    public CardFragmentArgs(HashMap map) {
        // Copies every entry as given, with no check that index is present or is an Integer.
        arguments.putAll(map);
    }
}
