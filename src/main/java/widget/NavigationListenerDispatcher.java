package widget;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener;

import it.garromex.base.view.NavigationView;

/**
 * Hands an item selection to each listener of the view, in order; the item counts as selected
 * when any of them selects it.
 */
public final class NavigationListenerDispatcher implements OnNavigationItemSelectedListener {
    public final NavigationView view;

    public NavigationListenerDispatcher(NavigationView view) {
        this.view = view;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        boolean selected = false;
        for (OnNavigationItemSelectedListener listener : view.selectedListeners)
            selected |= listener.onNavigationItemSelected(item);
        return selected;
    }
}
