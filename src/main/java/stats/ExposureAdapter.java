/*
 * Lists every registered solitaire variant in a recycler view. The constructor and reloadVariants
 * copy the variant registry, sort it with CardOrderComparator and notify the view. Each row shows
 * the name, a shared icon whose level is the variant id, and a starred mark. A click navigates to
 * the details screen with the variant's id and name. The listener has to be a Fragment, because
 * the click handler casts it to one to reach the activity.
 */
package stats;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import app.promotion.ClickableAdapter;
import app.promotion.ItemViewHolder;
import app.solitaire.game.CardOrderComparator;
import app.solitaire.game.SolitaireVariant;
import it.garromex.game.solitaire.R;

/**
 * The solitaire variants in CardOrderComparator's order. A row opens the variant's details.
 */
public class ExposureAdapter extends ClickableAdapter {

    public final Listener listener;
    public final int columns;
    public final int layoutRes;
    /**
     * Rebuilt in place by reloadVariants; row positions index into it.
     */
    public final ArrayList<SolitaireVariant> variants = new ArrayList<>();

    public ExposureAdapter(Listener listener, int columns, int layoutRes) {
        this.listener = listener;
        this.columns = columns;
        this.layoutRes = layoutRes;
        reloadVariants();
    }

    /** Reloads the variants in the stored order. */
    public final void reloadVariants() {
        variants.clear();
        // Copies the registry's values, so sorting leaves the map untouched.
        variants.addAll(SolitaireVariant.variantsById.values());
        variants.sort(new CardOrderComparator());
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return variants.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row has the same view type, which is the layout resource id itself.
        return layoutRes;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        itemHolder.adapter = this;
        SolitaireVariant variant = variants.get(position);
        itemHolder.setText(android.R.id.text1, variant.displayName);
        ImageView icon = itemHolder.findView(android.R.id.icon);
        icon.setImageResource(R.drawable.solitaire_icon);
        // The variant id must be a decimal integer or parseInt throws NumberFormatException; for
        // example, id "7" sets level 7, which picks the drawable's image.
        icon.setImageLevel(Integer.parseInt(variant.variantId));
        itemHolder.setVisible(R.id.starred, variant.isStarred());
    }

    @Override
    public void onItemClick(ItemViewHolder holder, View view, int position) {
        SolitaireVariant variant = variants.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("solitaireId", variant.variantId);
        bundle.putString("gameName", variant.displayName);
        // Throws ClassCastException if the listener is not a Fragment, and requireActivity throws
        // if that fragment is not attached.
        Activity activity = ((Fragment) listener).requireActivity();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.detailsFragment, bundle);
    }

    /** The fragment that shows the list. */
    public interface Listener {}
}
