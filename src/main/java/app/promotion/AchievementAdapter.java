/*
 * Shows achievement entries in a RecyclerView, with a single loading row while the items array is
 * empty. Each entry's name, XP, description and badge come from the entry's store. A key with the
 * ".remote" suffix is preferred, and the local value is the fallback. Locked entries get a visible
 * overlay, and their local icons are drawn through GRAYSCALE_FILTER.
 */
package app.promotion;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AchievementEntry;
import it.garromex.game.solitaire.R;

public class AchievementAdapter extends ClickableAdapter {
	/**
	 * Setting saturation to 0 drops all colour. The filter is applied to icons of entries that are
	 * not unlocked.
	 */
	public static final ColorFilter GRAYSCALE_FILTER;
	/**
	 * The layout ids double as view types, because ClickableAdapter.onCreateViewHolder inflates
	 * whatever getItemViewType returns.
	 */
	public final int achievementLayout = R.layout.item_achievement;
	public final int loadingLayout = R.layout.item_loading;
	/**
	 * Starts empty, so the adapter shows only the loading row until a caller assigns a non-empty
	 * array.
	 */
	public AchievementEntry[] items = {};

	@Override
	public final int getItemCount() {
		// Never below 1, so an empty list still gets one slot, which getItemViewType turns into the loading
		// layout.
		return Math.max(1, this.items.length);
	}

	@Override
	public final int getItemViewType(final int position) {
		return (this.items == null || this.items.length == 0) ? this.loadingLayout : this.achievementLayout;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final ItemViewHolder holder = (ItemViewHolder) viewHolder;
		// Lets ItemClickRunnable route row clicks back to this adapter. A holder that was never
		// bound has no adapter, and its clicks are dropped.
		holder.adapter = this;
		AchievementEntry entry = null;
		// With an empty array, position 0 fails this check, leaves entry null and binds the
		// loading row.
		if (this.items != null && this.items.length != 0 && position >= 0 && position < this.items.length) {
			entry = this.items[position];
		}
		if (entry == null) {
			holder.setVisibility(R.id.loading_progress, View.VISIBLE);
			holder.setVisibility(R.id.text, View.GONE);
		} else {
			bindAchievement(holder, entry);
		}
	}

	public static void bindAchievement(final ItemViewHolder holder, final AchievementEntry entry) {
		holder.setText(android.R.id.text1, entry.getDisplayName());
		// XP uses the long under id + ".xp.remote" when present, otherwise the local preference id
		// + ".xp", otherwise 0. For example, with only a local value of 50 the row reads "50 XP".
		// A value of 0 or less passes null, which empties the text.
		final long xp = entry.store.getLong(entry.id + ".xp" + ".remote", entry.store.preferences.getLong(entry.id + ".xp", 0L));
		holder.setText(R.id.xp, (xp > 0L) ? (xp + " XP") : null);
		holder.setText(android.R.id.text2, entry.store.getStringOrDefault(entry.id + ".description" + ".remote", entry.store.getString(entry.id + ".description")));
		// INVISIBLE hides the overlay on unlocked entries but keeps its space in the layout.
		holder.setVisibility(R.id.overlay, entry.isUnlocked() ? View.INVISIBLE : View.VISIBLE);
		String imageUrl = null;
		// Only states 1 and 0 have an image URL. Any other state falls through to the local icon
		// below.
		switch (entry.getState()) {
			case 1 -> imageUrl = entry.store.getStringOrDefault(entry.id + ".revealed_url" + ".remote", entry.store.getString(entry.id + ".revealed_url"));
			case 0 -> imageUrl = entry.store.getStringOrDefault(entry.id + ".unlocked_url" + ".remote", entry.store.getString(entry.id + ".unlocked_url"));
		}
		// A null or empty URL from the switch, including the case of no matching state, uses the
		// bundled drawable instead of a remote image.
		if (TextUtils.isEmpty(imageUrl)) {
			// entry.iconRes is the drawable resource id of the badge.
			final int iconId = entry.iconRes;
			final ColorFilter filter = entry.isUnlocked() ? null : AchievementAdapter.GRAYSCALE_FILTER;
			final ImageView image = (ImageView) holder.findView(android.R.id.icon);
			if (image != null) {
				image.setImageResource(iconId);
				image.setColorFilter(filter);
			}
		} else {
			// The transparent placeholder shows while Glide loads. loadImage also sets it directly
			// if starting the request throws.
			holder.loadImage(android.R.id.icon, imageUrl, android.R.color.transparent);
		}
	}

	static {
		// Runs once when the class loads, so GRAYSCALE_FILTER is ready before any bind uses it.
		final ColorMatrix matrix = new ColorMatrix();
		matrix.setSaturation(0.0f);
		GRAYSCALE_FILTER = new ColorMatrixColorFilter(matrix);
	}
}
