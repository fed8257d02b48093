package stats;

import app.ads.UserContextStore;

/**
 * Played and won games of one variant, read from the user context when built.
 */
public final class VariantStats {
    public final int played;
    public final int won;

    public VariantStats(String solitaireId) {
        this.played = UserContextStore.getValue("SOLITAIRE_" + solitaireId + "_PLAYED_GAMES");
        this.won = UserContextStore.getValue("SOLITAIRE_" + solitaireId + "_WON_GAMES");
    }

    /** played games */
    public int playedGames() {
        return played;
    }

    /** won games in percent of the played ones, 0 before the first game */
    public int successPercent() {
        return played == 0 ? 0 : won * 100 / played;
    }
}
