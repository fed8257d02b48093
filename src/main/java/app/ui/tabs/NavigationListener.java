package app.ui.tabs;

import android.os.Bundle;
import android.view.MenuItem;

import j1.h_2;
import j1.o;

@lombok.RequiredArgsConstructor public final class NavigationListener implements h_2.b_2{

    public final BottomNavFragment fragment;

    @Override
    public final void a(h_2 controller, o destination, Bundle arguments)
        {
        
            if (fragment.backCallback != null)
                {
                
                    MenuItem first = fragment.getFirstMenuItem();
                    // False when the menu is empty or the destination is the first item; true for
                    // every other destination.
                    fragment.backCallback.a = (first != null && first.getItemId() != destination.U);
                    
                }
            
          }
    }
