/*
 * Deletes every saved game of the fragment's solitaire variant, first reporting the ones still
 * unfinished. run() counts unfinished games for the variant id. If there are any, it logs a
 * level_drop event with the level name and count and stores the count under the variant's
 * drop-games key. It then deletes all GAME rows with that SOLITAIRE_ID, logs how many went, and
 * queues a GamesRefreshTask on the fragment.
 */
package app.navigation;

import android.os.Bundle;

import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.fragment.GamesFragment;

import app.ads.Telemetry;
import app.ads.UserContextStore;
import game.solitaire.GameAnalytics;
import game.solitaire.SolitaireGameDao;

public final class AllGamesDeleteTask implements Runnable {

    public final GamesFragment fragment;

    public AllGamesDeleteTask(final GamesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        // Get database Connection
        SolitaireGameDao dao = SolitaireApplication.getGameDao();
        final String levelId = fragment.variant.variantId;
        // Must be counted before the delete below, since afterwards the rows are gone and the
        // count would be 0.
        final int pendingGames = dao.countUnfinishedGames(levelId);
        // Games still in progress are reported as dropped before they are deleted
        if (pendingGames > 0) {
            String levelName = GameAnalytics.getLevelName(levelId);
            Bundle bundle = new Bundle();
            bundle.putString("level_name", levelName);
            bundle.putLong("level_count", pendingGames);
            Telemetry.logEvent(
                    "level_drop",
                    bundle);
            UserContextStore.setValue(SolitaireGameDao.dropGamesKey(levelId), pendingGames);
        }
        // Delete by 'levelId' value
        int deleted = dao.database.delete("GAME", "SOLITAIRE_ID=?", new String[]{levelId});
        GameAnalytics.logLevelDelete(levelId, deleted);
        // Queued last, so the empty-state update sees the table after the rows are removed.
        fragment.runWithView(new GamesRefreshTask(fragment));
    }
}
