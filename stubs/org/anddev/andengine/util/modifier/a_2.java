// Stand-in for the AndEngine game engine (not served): the base modifier (finished flag a, listeners c).
package org.anddev.andengine.util.modifier;

import java.util.ArrayList;

public abstract class a_2<T> implements IModifier<T> {

    public boolean a;
    public final ArrayList<IModifier.a_2<T>> c = new ArrayList<>();

    public a_2(IModifier.a_2<T> listener) {
        if (listener != null) {
            c.add(listener);
        }
    }
}
