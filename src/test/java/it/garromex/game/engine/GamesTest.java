package it.garromex.game.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.graphics.Point;

import app.ads.LeaderboardEntry;
import app.cards.BaseLayout;
import app.main.BaseApplication;
import app.solitaire.game.Deck;
import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireScene;
import app.solitaire.game.SolitaireVariant;
import app.table.TableAssets;
import board.SlotContainer;
import game.layout.LayoutBuilder;
import game.solitaire.CommaRecordWriter;
import game.solitaire.IntListWriter;
import game.solitaire.NamePair;
import it.garromex.game.solitaire.SolitaireApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * What every variant shares: a new game deals the whole deck, the badges won are the variant's own
 * (La Riunione's also La Croce's), and a saved game comes back the same through continueGame.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
@Config(application = Application.class)
public class GamesTest {

    /**
     * The application the decks read their asset images through.
     */
    static class App extends SolitaireApplication {
        App(Context base) {
            attachBaseContext(base);
        }
    }

    /**
     * The screen's side of a game: the table as the game screen builds it, and the verdicts heard.
     */
    public static class Table implements GameCallback {
        public final DefaultEngine engine;
        public final SolitaireScene scene = new SolitaireScene();
        public final List<String> verdicts = new ArrayList<>();

        public Table(String variantId) throws Exception {
            BaseApplication.instance = new App(RuntimeEnvironment.getApplication());
            SolitaireVariant variant = SolitaireVariant.forId(variantId);
            engine = (DefaultEngine) variant.engineClass.newInstance();
            engine.setSceneDimension(new Point(480, 800));
            engine.setGameCallback(this);
        }

        public TableAssets assets() {
            boolean french = engine instanceof Klondike || engine instanceof AvantiIndietro
                    || engine instanceof IlCalcolo;
            BaseLayout layout = (french ? Deck.FRENCH : Deck.NAPOLETANE).createLayout();
            layout.maxWidth = 48;
            layout.maxHeight = 80;
            gc.d_2 textures = new gc.d_2();
            return new TableAssets(RuntimeEnvironment.getApplication(), textures, new fc.b_2(),
                    new LayoutBuilder(layout, textures));
        }

        public Table deal() {
            engine.newGame(scene, assets());
            return this;
        }

        public String[] save() {
            CommaRecordWriter cards = new CommaRecordWriter();
            IntListWriter rules = new IntListWriter();
            engine.saveGame(scene, cards, rules);
            return new String[] {cards.toString(), rules.toString()};
        }

        public Table restore(String[] saved) {
            engine.continueGame(scene, assets(), new NamePair(saved[0], saved[1]));
            return this;
        }

        public SlotContainer pile(int id) {
            return engine.getPlaceholder(id);
        }

        @Override
        public void onGameWon() {
            verdicts.add("won");
        }

        @Override
        public void onGameLost() {
            verdicts.add("lost");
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
        Table table = new Table(variantId).deal();
        SolitaireVariant variant = SolitaireVariant.forId(variantId);
        Collection<LeaderboardEntry> achievements = table.engine.collectAchievements(variant);
        List<LeaderboardEntry> badges = new ArrayList<>(variant.achievements);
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

        Table restored = new Table(variantId).restore(saved);
        assertEquals(Arrays.asList(saved), Arrays.asList(restored.save()));
        assertEquals(Arrays.asList(), table.verdicts);
    }
}
