package it.garromex.game.solitaire.activity;

import android.app.Activity;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;

import activity.AbstractSolitaireActivity;

import app.ads.AchievementEntry;
import app.ads.Telemetry;
import app.cards.BaseLayout;
import app.cards.DeckLayout;
import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireScene;
import app.solitaire.game.SolitaireVariant;
import app.table.TableAssets;

import game.solitaire.CommaRecordWriter;
import game.solitaire.IntListWriter;
import game.solitaire.SolitaireGameDao;

import it.garromex.game.engine.SolitaireEngine;
import it.garromex.game.exception.InvalidGameStateException;
import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.SolitaireApplication;

import java.util.Collection;
import java.util.concurrent.atomic.AtomicBoolean;

import solitaire.ui.BackPressRunnable;
import solitaire.ui.EntryIdGetter;
import solitaire.ui.LoseDialogRunnable;
import solitaire.ui.RestartGameRunnable;
import solitaire.ui.SaveWinRunnable;
import solitaire.ui.StringArrayFactory;

/**
 * The game screen: deals a new game or continues a saved one, saves it when left, and hears the
 * engine's verdict.
 */
public class SolitaireActivity extends AbstractSolitaireActivity implements GameCallback {

    /**
     * Cards across the screen: the widest table has ten columns.
     */
    public static final int COLUMNS = 10;
    /**
     * Credits a won game earns for each level of its variant's difficulty.
     */
    public static final int CREDITS_PER_LEVEL = 10;

    public SolitaireVariant variant;
    /**
     * The saved game to continue, or null for a new game.
     */
    public String startOption;
    public String gameId;
    /**
     * Time played, in milliseconds.
     */
    public long duration;
    public SolitaireEngine engine;
    public TableAssets assets;
    public SolitaireScene scene;
    /**
     * When the time played was last counted.
     */
    public long countedAt;
    /**
     * Set by the first verdict: later ones are ignored and the ended game is no longer saved.
     */
    public final AtomicBoolean over = new AtomicBoolean();

    public static Point displayDimension(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * The variant's deck, its cards sized so that the widest table fits the display.
     */
    public static DeckLayout createLayout(SolitaireVariant variant, Point display) {
        BaseLayout layout = variant.getDeckType().createLayout();
        layout.maxWidth = display.x / COLUMNS;
        layout.maxHeight = Math.round(layout.maxWidth * layout.cardHeight / layout.cardWidth);
        return layout;
    }

    /**
     * Continues the saved game, or deals a new one when there is none or it cannot be read. A
     * table the engine finds with no move left is lost at once.
     */
    public void startGame() {
        SolitaireGameDao dao = SolitaireApplication.getGameDao();
        if (startOption != null) {
            try {
                engine.continueGame(scene, assets, dao.loadSavedGame(variant, startOption));
                gameId = startOption;
                duration = dao.getElapsedTime(variant.variantId, gameId);
            } catch (InvalidGameStateException e) {
                Telemetry.crashlytics().recordException(e);
            }
        }
        if (gameId == null) {
            engine.newGame(scene, assets);
            gameId = dao.insertGame(variant.variantId);
        }
        if (!engine.isPlayable()) {
            onGameLost();
        }
    }

    public final synchronized void countTime() {
        long now = System.currentTimeMillis();
        duration += now - countedAt;
        countedAt = now;
    }

    @Override
    public void onResume() {
        countedAt = System.currentTimeMillis();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        countTime();
        if (initialized && !over.get()) {
            CommaRecordWriter cards = new CommaRecordWriter();
            IntListWriter rules = new IntListWriter();
            engine.saveGame(scene, cards, rules);
            SolitaireApplication.getGameDao().saveGame(variant.variantId, gameId, cards.toString(),
                    rules.toString(), duration);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.new_game, Menu.NONE, R.string.new_game);
        menu.add(Menu.NONE, R.id.exit, Menu.NONE, R.string.exit);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_game) {
            new RestartGameRunnable(this).run();
        } else if (item.getItemId() == R.id.exit) {
            new BackPressRunnable(this).run();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    /**
     * Called on the engine's thread; the win is saved on the UI thread.
     */
    @Override
    public void onGameWon() {
        if (!over.compareAndSet(false, true)) {
            return;
        }
        countTime();
        GameScore score = engine.getScore();
        score.setElapsedTime(duration);
        Collection<AchievementEntry> achievements = engine.collectAchievements(variant);
        String[] ids = (String[]) achievements.stream().map(EntryIdGetter.INSTANCE)
                .toArray(StringArrayFactory.INSTANCE);
        runOnUiThread(new SaveWinRunnable(this, variant.variantId, variant.level * CREDITS_PER_LEVEL,
                score.getScore(), score, ids));
    }

    /**
     * Called on the engine's thread; the loss is shown on the UI thread.
     */
    @Override
    public void onGameLost() {
        if (over.compareAndSet(false, true)) {
            runOnUiThread(new LoseDialogRunnable(this));
        }
    }
}
