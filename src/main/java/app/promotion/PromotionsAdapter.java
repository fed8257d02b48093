/*
 * Shows the PROMOTIONS entries that pass OtherPackagePredicate as RecyclerView rows, each with a
 * name, a description and an icon. The constructor builds the filtered array once, and that array
 * fixes the item count and the position mapping. Clicking a row logs a select_promotion event and
 * opens the store page of that package from the host's fragment.
 */
package app.promotion;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import app.ads.Telemetry;
import app.main.BaseApplication;
import app.ui.tabs.PromotionsCallback;
import it.garromex.game.solitaire.R;

public class PromotionsAdapter extends ClickableAdapter {

    /**
     * Must be a PromotionsCallback at runtime, since onItemClick casts it to reach its fragment.
     */
    public final PromotionsHost host;

    public final Promotion[] promotions;


    public PromotionsAdapter(final PromotionsHost host) {
        this.host = host;
        // Stream filtering keeps the PROMOTIONS order, so the list shows the remaining entries in
        // declaration order; if none pass, the list is empty.
        promotions = (Promotion[]) Arrays.stream(PROMOTIONS).filter(OtherPackagePredicate.INSTANCE).toArray(ArrayFactory.INSTANCE);
    }

    @Override
    public final int getItemCount() {
        return promotions.length;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final ItemViewHolder itemHolder = (ItemViewHolder) holder;
        // Set on every bind because RecyclerView reuses holders across positions.
        itemHolder.adapter = this;

        final Promotion promotion = promotions[position];
        itemHolder.setTextRes(android.R.id.text1, promotion.nameRes);
        itemHolder.setTextRes(android.R.id.text2, promotion.descriptionRes);

        final int iconRes = promotion.iconRes;
        final ImageView icon = (ImageView) itemHolder.findView(android.R.id.icon);
        // A layout without an icon view is tolerated, and the icon is then skipped.
        if (icon != null) {
            icon.setImageResource(iconRes);
        }
    }

    @Override
    public final int getItemViewType(final int position) {
        // Every position reports the item_promotion layout id as its type, so all rows share one
        // view type.
        return R.layout.item_promotion;
    }

    @Override
    public void onItemClick(final ItemViewHolder itemHolder, final View view, final int position) {
        final Promotion promotion = promotions[position];
        final Fragment fragment = ((PromotionsCallback) host).fragment;

        final Bundle bundle = new Bundle();
        // The event carries the package name under both keys.
        bundle.putString("promotion_id", promotion.packageName);
        bundle.putString("promotion_name", promotion.packageName);
        Telemetry.logEvent("select_promotion", bundle);

        // Open the store page of the promoted app.
        final Intent intent = new Intent("android.intent.action.VIEW",
                Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(promotion.packageName)
                        .append("&utm_source=").append(BaseApplication.instance.getPackageName()).toString()));
        // The intent views a store details URL with the promoted package as id and this app's
        // package name as utm_source, and it is launched from the host's fragment.
        fragment.startActivity(intent);
    }

    /**
     * Implemented by {@link app.ui.tabs.PromotionsCallback}.
     */
    public interface PromotionsHost {}

    /**
     * Immutable entry whose private constructor means only PROMOTIONS in the enclosing adapter
     * creates them; the constructor's id argument becomes packageName.
     */
    public static final class Promotion {

        public final int iconRes;

        public final int nameRes;

        public final int descriptionRes;

        public final String packageName;

        private Promotion(
                final int iconRes,
                final int nameRes,
                final int descriptionRes,
                final String id) {
            this.iconRes = iconRes;
            this.nameRes = nameRes;
            this.descriptionRes = descriptionRes;
            packageName = id;
        }
    }

    /**
     * Candidate promotions in display order, which each adapter instance filters in its
     * constructor.
     */
    public static final Promotion[] PROMOTIONS = {
            new Promotion(R.drawable.promotion_solitaire, R.string.app_name_solitaire, R.string.app_description_solitaire, "com.example.game.solitaire"),
            new Promotion(R.drawable.promotion_gw, R.string.app_name_gw, R.string.app_description_gw, "com.example.gw"),
            new Promotion(R.drawable.promotion_fifteen, R.string.app_name_fifteen, R.string.app_description_fifteen, "com.example.game.fifteen"),
            new Promotion(R.drawable.promotion_crucipuzzle, R.string.app_name_crucipuzzle, R.string.app_description_crucipuzzle, "com.example.crucipuzzle"),
    };
}
