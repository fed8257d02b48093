package it.garromex.game.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static solitaire.ui.GameScreenTest.await;

import android.app.Activity;
import android.content.Intent;

import app.ads.AchievementEntry;
import app.solitaire.game.SolitaireScene;
import app.solitaire.game.SolitaireVariant;
import board.SlotContainer;
import game.solitaire.CommaRecordWriter;
import game.solitaire.IntListWriter;
import game.solitaire.SolitaireGameDao;
import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.activity.SolitaireActivity;
import it.garromex.game.solitaire.activity.SolitaireWinActivity;
import solitaire.ui.GameLoader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What every variant shares: a new game deals the whole deck, the badges won are the variant's own
 * (La Riunione's also La Croce's), and a game left and continued comes back the same.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class GamesTest {

    /**
     * A game screen opened through GameLoader, as the details screen opens it, then held (its
     * window without focus, so the engine's own updates stop): the test moves the cards and
     * updates the scene. Its verdicts are what the screen does with them.
     */
    public static class Table {
        public final ActivityController<SolitaireActivity> controller;
        public final SolitaireActivity game;
        public final DefaultEngine engine;
        public final SolitaireScene scene;

        /** A new game, or the saved game of gameId. */
        public Table(String variantId, String gameId) throws InterruptedException {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            while (shadowOf(host).getNextStartedActivity() != null) {
                // screens that earlier tables started
            }
            new GameLoader(host).loadGame(variantId, gameId);
            Intent[] intent = new Intent[1];
            await(() -> (intent[0] = shadowOf(host).getNextStartedActivity()) != null);
            controller = Robolectric.buildActivity(SolitaireActivity.class, intent[0]).setup();
            controller.windowFocusChanged(true);
            controller.windowFocusChanged(false);
            game = controller.get();
            engine = (DefaultEngine) game.engine;
            scene = game.scene;
            await(() -> game.renderer.mUpdateThread.getState() == Thread.State.WAITING);
        }

        /** The saved game (cards and rules) stored as the game screen stores one, and opened. */
        public static Table restore(String variantId, String cards, String rules) throws InterruptedException {
            SolitaireGameDao dao = SolitaireApplication.getGameDao();
            String gameId = dao.insertGame(variantId);
            dao.saveGame(variantId, gameId, cards, rules, 0);
            return new Table(variantId, gameId);
        }

        public String[] save() {
            CommaRecordWriter cards = new CommaRecordWriter();
            IntListWriter rules = new IntListWriter();
            engine.saveGame(scene, cards, rules);
            return new String[] {cards.toString(), rules.toString()};
        }

        public SlotContainer pile(int id) {
            return engine.getPlaceholder(id);
        }

        /** The screen keeps the first verdict: a win opens the win screen, a loss the dialog. */
        public List<String> verdicts() {
            if (!game.over.get()) {
                return Collections.emptyList();
            }
            Intent next = shadowOf(game).peekNextStartedActivity();
            boolean won = next != null && next.getComponent().getClassName().equals(SolitaireWinActivity.class.getName());
            return Collections.singletonList(won ? "won" : "lost");
        }
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "variant {0}")
    public static List<Object[]> variants() {
        List<Object[]> ids = new ArrayList<>();
        for (int id = 1; id <= 19; id++) {
            ids.add(new Object[] {String.valueOf(id), id == 3 ? 9 : id >= 13 && id <= 15 ? 52 : 40});
        }
        return ids;
    }

    private final String variantId;
    private final int deckSize;

    public GamesTest(String variantId, int deckSize) {
        this.variantId = variantId;
        this.deckSize = deckSize;
    }

    @Test
    public void newGameDealsTheDeckAndContinueRestoresIt() throws Exception {
        Table table = new Table(variantId, null);
        while (!table.verdicts().isEmpty()) {
            // a deal with no move is lost at once (GameScreenTest shows it): deal again
            table = new Table(variantId, null);
        }
        SolitaireVariant variant = SolitaireVariant.forId(variantId);
        Collection<AchievementEntry> achievements = table.engine.collectAchievements(variant);
        List<AchievementEntry> badges = new ArrayList<>(variant.achievements);
        if (variantId.equals("18")) {
            badges.addAll(SolitaireVariant.laCroce.achievements);
        }
        assertTrue(achievements.contains(variant.achievement) && badges.containsAll(achievements));
        String[] saved = table.save();
        int cards = 0;
        for (String record : saved[0].split(";")) {
            cards += (record.split(",").length - 1) / 3;
        }
        assertEquals(deckSize, cards);

        table.controller.pause();
        Table continued = new Table(variantId, table.game.gameId);
        assertEquals(Arrays.asList(saved), Arrays.asList(continued.save()));
        assertEquals(Arrays.asList(), table.verdicts());
    }
}
