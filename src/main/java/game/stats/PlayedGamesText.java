package game.stats;

import it.garromex.game.solitaire.R;

import java.util.function.Supplier;

import app.promotion.ItemViewHolder;

import z5.p3_2;

/**
 * Rebuilt on every get(), so each call reads stats.c() again; the label and the count are joined
 * by one space.
 */
public final class PlayedGamesText implements Supplier {
    public final ItemViewHolder holder;
    public final p3_2 stats;
    public PlayedGamesText(final ItemViewHolder holder, final p3_2 stats) {
        this.holder = holder;
        this.stats = stats;
    }
    @Override
    public final Object get() {
        return new StringBuilder("").append(this.holder.itemView.getResources().getString(R.string.played_games)).append(' ').append(this.stats.c()).toString();
    }
}
