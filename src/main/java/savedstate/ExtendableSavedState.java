/*
 * Saves view state as keyed Bundles on top of a parent saved state, and rebuilds them from a
 * Parcel. writeToParcel writes the parent state, then the count, the keys and the Bundles. The
 * parcel constructor reads them back in that same order, so the two must change together.
 */
package savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * A collection of {@link Bundle} instances identified by {@link String} keys.
 */
public class ExtendableSavedState extends AbsSavedState {

    /**
     * On writing, index i of the key array pairs with index i of the Bundle array, and the
     * constructor rebuilds the map from those pairs.
     */
    public final SimpleArrayMap<String, Bundle> extendableStates;

    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        // The parent constructor has already read the super state. The next int sizes both arrays,
        // so 2 means two keys followed by two Bundles.
        int size = source.readInt();
        String[] keys = new String[size];
        source.readStringArray(keys);
        Bundle[] states = new Bundle[size];
        source.readTypedArray(states, Bundle.CREATOR);
        this.extendableStates = new SimpleArrayMap<>(size);
        for (int i = 0; i < size; i++) {
            this.extendableStates.put(keys[i], states[i]);
        }
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + extendableStates + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The super state goes first because the parent constructor reads it before anything else.
        out.writeParcelable(getSuperState(), flags);
        int size = extendableStates.size();
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] states = new Bundle[size];
        for (int i = 0; i < size; i++) {
            keys[i] = this.extendableStates.keyAt(i);
            states[i] = this.extendableStates.valueAt(i);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(states, 0);
    }

    /**
     * This is a ClassLoaderCreator, so the platform can pass the loader for the super state;
     * without one, the constructor gets null.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
            new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
                public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
                    return new ExtendableSavedState(in, loader);
                }

                public ExtendableSavedState createFromParcel(Parcel in) {
                    return new ExtendableSavedState(in, null);
                }

                public ExtendableSavedState[] newArray(int size) {
                    return new ExtendableSavedState[size];
                }
            };

}
