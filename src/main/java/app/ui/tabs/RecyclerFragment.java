package app.ui.tabs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.g_2;
import androidx.recyclerview.widget.RecyclerView;

import it.garromex.game.solitaire.R;
import z5.es0;

public abstract class RecyclerFragment extends g_2
	{

    public es0 binding;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
		// The inflated layout is not attached; the caller does that.
		binding = es0.a(inflater.inflate(R.layout.fragment_recycler, container, false));
		return (RecyclerView) binding.a;
	}

	// Releases the view binding once the view is gone
	@Override
	public void H()
        {
		r0 = true;
		binding = null;
	}

    // Stores the layout manager state of the list
    @Override
    public void P(Bundle outState)
        {
        
            if (binding != null)
                {
                
                    // Saved only while the view exists; the key must match the one read in T.
                    outState.putParcelable("SAVED_RECYCLER_VIEW_STATUS_ID", ((RecyclerView) binding.b).getLayoutManager().o0());
                    
                }
            
          }

    // Restores the layout manager state saved by P
    @Override
    public void T(Bundle savedInstanceState)
        {
        
            r0 = true;
            
            // Assumes the binding is still set whenever a saved bundle is passed.
            if (savedInstanceState != null)
                {
                
                    // Null when P stored nothing, for example because the view was already gone.
                    Parcelable state = savedInstanceState.getParcelable("SAVED_RECYCLER_VIEW_STATUS_ID");
                    ((RecyclerView) binding.b).getLayoutManager().n0(state);
                    
                }
            
          }
	}
