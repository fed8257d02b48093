/*
 * On each destination change, enables the fragment's back callback only when the bar has a first
 * item whose id differs from the new destination's id, so back is handled away from the first tab
 * and passed on at it. An empty menu disables the callback.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

@lombok.RequiredArgsConstructor public final class NavigationListener implements NavController.OnDestinationChangedListener{

    public final BottomNavFragment fragment;

    @Override
    public final void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination, @Nullable Bundle arguments)
        {
        
            if (fragment.backCallback != null)
                {
                
                    MenuItem first = fragment.getFirstMenuItem();
                    fragment.backCallback.setEnabled(first != null && first.getItemId() != destination.getId());
                    
                }
            
          }
    }
