package game.stats;

import it.garromex.game.solitaire.R;

import java.util.function.Supplier;

import app.promotion.ItemViewHolder;

import z5.p3_2;

/**
 * Joins the success label, a space, stats.d() and a percent sign, e.g. "<label> 40%" when d()
 * returns 40.
 */
public final class SuccessText implements Supplier {
    public final ItemViewHolder holder;
    public final p3_2 stats;
    public SuccessText(final ItemViewHolder holder, final p3_2 stats) {
        this.holder = holder;
        this.stats = stats;
    }
    @Override
    public final Object get() {
        return new StringBuilder("").append(this.holder.itemView.getResources().getString(R.string.success)).append(' ').append(this.stats.d()).append('%').toString();
    }
}
