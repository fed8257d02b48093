/*
 * Selects the bottom bar's first menu item and does nothing on an empty menu; it reads the
 * fragment's binding, so it must run before onDestroyView.
 */
package app.ui.tabs;

import android.view.MenuItem;

@lombok.RequiredArgsConstructor public final class SelectNavItemRunnable implements java.lang.Runnable{
	public final BottomNavFragment fragment;
	@Override
    public final void run()
        {
        
            MenuItem first = fragment.getFirstMenuItem();
            
            if (first != null)
                {
                
                    fragment.binding.bottomNavigation.setSelectedItemId(first.getItemId());
                    
                }
            
          }
    }
