/*
 * Navigation view that lets many item-selected listeners register. A NavigationListenerDispatcher,
 * given this view, is installed as the one real listener, and later calls to the setter add to
 * selectedListeners instead of replacing it.
 */
package it.garromex.base.view;

import android.content.Context;
import android.util.AttributeSet;

import java.util.LinkedHashSet;
import java.util.Set;

import widget.NavigationListenerDispatcher;

public class NavigationView extends com.google.android.material.navigation.NavigationView {

    /**
     * Keeps insertion order, and a listener added twice is stored once; null is ignored by the
     * setter below.
     */
    public final Set<OnNavigationItemSelectedListener> selectedListeners = new LinkedHashSet<>();

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setNavigationItemSelectedListener(new NavigationListenerDispatcher(this));
    }

    @Deprecated
    @Override
    public final void setNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        // collects the listener instead of replacing the dispatching one
        if (listener != null) {
            selectedListeners.add(listener);
        }
    }
}
