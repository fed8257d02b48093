package app.ui.tabs;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.BaseFragment;

import it.garromex.game.solitaire.R;
import databinding.RecyclerBinding;

public abstract class RecyclerFragment extends BaseFragment
	{

    public RecyclerBinding binding;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
		// The inflated layout is not attached; the caller does that.
		binding = RecyclerBinding.bind(inflater.inflate(R.layout.fragment_recycler, container, false));
		return binding.root;
	}

	// Releases the view binding once the view is gone
	@Override
	public void onDestroyView()
        {
		super.onDestroyView();
		binding = null;
	}

    // Stores the layout manager state of the list
    @Override
    public void onSaveInstanceState(Bundle outState)
        {
        
            if (binding != null)
                {
                
                    // Saved only while the view exists; the key must match the one read in onViewStateRestored.
                    outState.putParcelable("SAVED_RECYCLER_VIEW_STATUS_ID", binding.recycler.getLayoutManager().onSaveInstanceState());
                    
                }
            
          }

    // Restores the layout manager state saved by onSaveInstanceState
    @Override
    public void onViewStateRestored(Bundle savedInstanceState)
        {
        
            super.onViewStateRestored(savedInstanceState);
            
            // Assumes the binding is still set whenever a saved bundle is passed.
            if (savedInstanceState != null)
                {
                
                    // Null when onSaveInstanceState stored nothing, for example because the view was already gone.
                    Parcelable state = savedInstanceState.getParcelable("SAVED_RECYCLER_VIEW_STATUS_ID");
                    binding.recycler.getLayoutManager().onRestoreInstanceState(state);
                    
                }
            
          }
	}
