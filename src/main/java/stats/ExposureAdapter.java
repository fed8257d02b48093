package stats;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.navigation.Navigation;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Comparator;

import app.ads.UserContextStore;
import app.promotion.ClickableAdapter;
import app.promotion.ItemViewHolder;
import app.solitaire.game.SolitaireVariant;
import app.solitaire.game.VariantPrefs;
import it.garromex.game.solitaire.R;

/**
 * The solitaire variants, starred ones first, then in the stored sort order: field 1 name, 2
 * difficulty (the less likely a win, the harder), 3 usage (played games); orientation 1 ascending,
 * -1 descending. A row opens the variant's details.
 */
public class ExposureAdapter extends ClickableAdapter {

    public final Listener listener;
    public final int columns;
    public final int layoutRes;
    public final ArrayList<SolitaireVariant> variants = new ArrayList<>();

    public ExposureAdapter(Listener listener, int columns, int layoutRes) {
        this.listener = listener;
        this.columns = columns;
        this.layoutRes = layoutRes;
        s();
    }

    /** Reloads the variants in the stored order. */
    public final void s() {
        Comparator<SolitaireVariant> order;
        int field = VariantPrefs.getSqlField();
        if (field == 2) {
            order = Comparator.comparingDouble(variant -> -variant.probability);
        } else if (field == 3) {
            order = Comparator.comparingInt(variant -> UserContextStore.getValue("SOLITAIRE_" + variant.variantId + "_PLAYED_GAMES"));
        } else {
            order = Comparator.comparing(variant -> variant.displayName, String.CASE_INSENSITIVE_ORDER);
        }
        if (VariantPrefs.getSqlOrientation() == -1) {
            order = order.reversed();
        }
        Comparator<SolitaireVariant> starredFirst = Comparator.comparing(variant -> !variant.isStarred());
        variants.clear();
        variants.addAll(SolitaireVariant.variantsById.values());
        variants.sort(starredFirst.thenComparing(order));
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return variants.size();
    }

    @Override
    public final int getItemViewType(int position) {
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
        icon.setImageLevel(Integer.parseInt(variant.variantId));
        itemHolder.setVisible(R.id.starred, variant.isStarred());
    }

    @Override
    public void onItemClick(ItemViewHolder holder, View view, int position) {
        SolitaireVariant variant = variants.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("solitaireId", variant.variantId);
        bundle.putString("gameName", variant.displayName);
        Activity activity = ((Fragment) listener).requireActivity();
        Navigation.findNavController(activity, R.id.nav_host_fragment_content_main).navigate(R.id.detailsFragment, bundle);
    }

    /** The fragment that shows the list. */
    public interface Listener {}
}
