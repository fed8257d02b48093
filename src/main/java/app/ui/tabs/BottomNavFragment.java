/*
 * Base fragment that inflates a layout holding a bottom navigation bar, keeps its binding while
 * the view exists and exposes the bar's first menu item. The binding is set in onCreateView and
 * cleared in onDestroyView, so getFirstMenuItem, NavigationListener and SelectNavItemRunnable only
 * work between those two calls. backCallback is not assigned here; NavigationListener toggles it
 * only when it is non-null.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.BaseFragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import it.garromex.game.solitaire.R;
import databinding.BottomNavigationBinding;

public abstract class BottomNavFragment extends BaseFragment
	{

    /**
     * Optional back handler; NavigationListener enables it only while the destination is not the
     * first menu item's.
     */
    public OnBackPressedCallback backCallback;
	public BottomNavigationBinding binding;
	public static final int DEFAULT_INDEX = 0;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
		View view = inflater.inflate(R.layout.fragment_bottom_navigation, container, false);
		int id = R.id.bottom_navigation;
		BottomNavigationView nav = (BottomNavigationView) ViewBindings.findChildViewById(view, id);
		// A layout without the bar throws with the missing resource name instead of building a
		// partial binding.
		if (nav == null){
				String name = view.getResources().getResourceName(id);
				throw new NullPointerException("Missing required view with ID: ".concat(name));
			}
		this.binding = new BottomNavigationBinding((LinearLayout)view, nav);
		return view;
	}

    // Releases the view binding once the view is gone
    @Override
	public void onDestroyView()
        {
		super.onDestroyView();
		this.binding = null;
	}


    @Override
	public void onViewCreated(View view, Bundle savedInstanceState)
        {
    }

	/**
	 * Returns null on an empty menu. Needs a live binding, so calling it after onDestroyView throws
	 * NullPointerException.
	 */
	public final MenuItem getFirstMenuItem()
		{
		return binding.bottomNavigation.getMenu().size() > 0 ? binding.bottomNavigation.getMenu().getItem(0): null;
		}

    }
