package game.stats;

import it.garromex.game.solitaire.R;

import java.util.function.Supplier;

import app.promotion.ItemViewHolder;

import stats.VariantStats;

/**
 * Rebuilt on every get(), so each call reads stats.playedGames() again; the label and the count
 * are joined by one space.
 */
public final class PlayedGamesText implements Supplier {
    public final ItemViewHolder holder;
    public final VariantStats stats;
    public PlayedGamesText(final ItemViewHolder holder, final VariantStats stats) {
        this.holder = holder;
        this.stats = stats;
    }
    @Override
    public final Object get() {
        return new StringBuilder("").append(this.holder.itemView.getResources().getString(R.string.played_games)).append(' ').append(this.stats.playedGames()).toString();
    }
}
