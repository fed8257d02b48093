// Stand-in for the AndEngine game engine (not served): the base modifier (finished flag mFinished, listeners
// mModifierListeners).
package org.anddev.andengine.util.modifier;

import java.util.ArrayList;

public abstract class BaseModifier<T> implements IModifier<T> {

    public boolean mFinished;
    public final ArrayList<IModifier.IModifierListener<T>> mModifierListeners = new ArrayList<>();

    public BaseModifier(IModifier.IModifierListener<T> listener) {
        if (listener != null) {
            mModifierListeners.add(listener);
        }
    }
}
