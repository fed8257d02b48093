package game.stats;

import it.garromex.game.solitaire.R;

import java.util.function.Supplier;

import app.promotion.ItemViewHolder;

import stats.VariantStats;

/**
 * Joins the success label, a space, stats.successPercent() and a percent sign, e.g. "<label> 40%"
 * when successPercent() returns 40.
 */
public final class SuccessText implements Supplier {
    public final ItemViewHolder holder;
    public final VariantStats stats;
    public SuccessText(final ItemViewHolder holder, final VariantStats stats) {
        this.holder = holder;
        this.stats = stats;
    }
    @Override
    public final Object get() {
        return new StringBuilder("").append(this.holder.itemView.getResources().getString(R.string.success)).append(' ').append(this.stats.successPercent()).append('%').toString();
    }
}
