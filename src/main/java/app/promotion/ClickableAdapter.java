package app.promotion;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class ClickableAdapter<VH extends ItemViewHolder> extends RecyclerView.Adapter {
	public ClickableAdapter() {
		this.setStateRestorationPolicy(StateRestorationPolicy.PREVENT_WHEN_EMPTY);
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position, final List payloads) {
		// Payloads are ignored and the call goes to onBindViewHolder with the same position.
		this.onBindViewHolder((VH) (ItemViewHolder) viewHolder, position);
	}

	@Override
	public VH onCreateViewHolder(final ViewGroup parent, final int viewType) {
		// viewType is inflated as a layout resource id, so getItemViewType must return layout ids. The view is
		// not attached to the parent here.
		return (VH) new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false));
	}

	public void onItemLongClick(final VH holder, final View view, final int position) {
	}

	public void onItemClick(final VH holder, final View view, final int position) {
	}
}
