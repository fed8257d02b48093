// Stand-in for the AndEngine game engine (not served): a modifier that changes an item over time.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {

    /** Updates the item; returns the seconds used. */
    float onUpdate(float secondsElapsed, T item);

    void reset();

    /** Listener: a = started, c = finished. */
    interface IModifierListener<T> {
        void a(IModifier<T> modifier, T item);

        void c(IModifier<T> modifier, T item);
    }
}
