/*
 * Robolectric tests that start the Klondike game screen through GameLoader and then check the
 * intents it starts, the DAO's GAME and TEXTURES rows, the UserContextStore counters and the
 * dialogs it shows. GameLoader always starts from the plain host activity, and started() reads its
 * intents. open() then builds the SolitaireActivity by hand and keeps its controller. save() turns
 * the live scene into comparable text, and cards() counts the cards in that text. Engine callbacks
 * are called from a separate thread and then the main looper is idled, so whatever they post runs
 * before the assertions.
 */
package solitaire.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.InterstitialHolder;
import app.ads.UserContextStore;
import app.cards.SpriteSheet;
import app.main.BaseApplication;
import app.main.MainApplication;
import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireVariant;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import board.SlotContainer;

import game.solitaire.CommaRecordWriter;
import game.solitaire.IntListWriter;
import game.solitaire.SolitaireGameDao;
import game.solitaire.body.TiledSprite;

import it.garromex.base.google.model.AdException;
import it.garromex.game.engine.DefaultEngine;
import it.garromex.game.solitaire.SolitaireApplication;
import it.garromex.game.solitaire.activity.SolitaireActivity;
import it.garromex.game.solitaire.activity.SolitaireWinActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The game screen as the details screen starts it, through GameLoader: a Klondike game (variant 13,
 * whose stock is pile 20 and waste pile 21).
 */
@RunWith(RobolectricTestRunner.class)
public class GameScreenTest {

    /**
     * Used as the variant id in every DAO call made through column(); it also matches the
     * "SOLITAIRE_13_" prefix of the UserContextStore keys read below.
     */
    static final String KLONDIKE = "13";

    /**
     * Tests may replace this before calling newGame(), which starts whatever it holds.
     */
    SolitaireVariant variant;
    Activity host;
    SolitaireGameDao dao;
    /**
     * Holds the controller of the screen opened last, so a test can drive its lifecycle, as
     * pause() does below.
     */
    ActivityController<SolitaireActivity> controller;

    @Before
    public void setUp() {
        variant = SolitaireVariant.forId(KLONDIKE);
        // A bare activity that starts each game; its shadow records the intents GameLoader fires.
        host = Robolectric.buildActivity(Activity.class).setup().get();
        dao = SolitaireApplication.getGameDao();
    }

    /**
     * Polls for up to 20 seconds and idles the main looper between checks so that posted work can
     * run. The 10 ms sleep gives background threads time to finish. The deadline is checked before
     * idling, so a condition that never comes true fails with "timed out" instead of hanging.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The screen the activity started (past a sign-in), waiting for a pre-render to end. */
    Intent started(Activity from) throws InterruptedException {
        // A one-element array, so the lambda can assign the intent it pops.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so a sign-in intent is used up
        // and the loop waits for the next one.
        await(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null
                && !intent[0].getComponent().getClassName().endsWith("SignInHubActivity"));
        return intent[0];
    }

    SolitaireActivity open(Intent intent) {
        // setup() runs the lifecycle to resumed, and window focus is then delivered as a separate
        // step.
        controller = Robolectric.buildActivity(SolitaireActivity.class, intent).setup();
        controller.windowFocusChanged(true);
        return controller.get();
    }

    SolitaireActivity newGame() throws InterruptedException {
        new GameLoader(host).startNewGame(variant);
        return open(started(host));
    }

    static String save(SolitaireActivity game) {
        // Only the card records are kept; the IntListWriter output is thrown away, so two tables
        // compare equal when their card text is equal.
        CommaRecordWriter cards = new CommaRecordWriter();
        game.engine.saveGame(game.scene, cards, new IntListWriter());
        return cards.toString();
    }

    static int cards(String saved) {
        int cards = 0;
        // Each ";"-separated record has one leading field and then three fields per card. For
        // example, "1,0,3,0" has 4 fields, and (4 - 1) / 3 gives 1 card. An empty string gives one
        // empty record and so 0 cards.
        for (String record : saved.split(";")) {
            cards += (record.split(",").length - 1) / 3;
        }
        return cards;
    }

    int column(String sql, String gameId) {
        // The query must take exactly two parameters, the variant id and then the game id, and it
        // reads only Klondike rows.
        return dao.queryInt(sql, KLONDIKE, gameId);
    }

    @Test
    public void newGameStartsOnceAfterOnePreRenderAndShowsTheDeal() throws Exception {
        new GameLoader(host).startNewGame(variant);
        // The progress dialog must show at once, before any activity starts.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        Intent intent = started(host);
        // Waits and idles again so that a second, duplicate start would appear. The assertNull
        // then proves the game screen is started only once.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(host).getNextStartedActivity());
        // Builds the sheet for this variant at the host's display size. The TEXTURES table must
        // then hold one row per frame at exactly that width and height.
        SpriteSheet sheet = (SpriteSheet) SolitaireActivity.createLayout(variant, SolitaireActivity.displayDimension(host)).getLayout();
        assertEquals(sheet.countFrames(), dao.queryInt("SELECT COUNT(1) FROM TEXTURES WHERE WIDTH=? AND HEIGHT=?",
                String.valueOf(sheet.width), String.valueOf(sheet.height)));

        // Stored textures: the next game starts at once.
        new GameLoader(host).startNewGame(variant);
        // No await is needed here: with the textures stored, the start intent is already recorded.
        assertNotNull(shadowOf(host).getNextStartedActivity());

        // Read before the screen opens, because opening it is what must add one played game.
        int played = UserContextStore.getValue("SOLITAIRE_13_PLAYED_GAMES");
        SolitaireActivity game = open(intent);
        assertEquals(52, cards(save(game)));
        assertEquals(1, column("SELECT COUNT(1) FROM GAME WHERE SOLITAIRE_ID=? AND _id=?", game.gameId));
        assertEquals(played + 1, UserContextStore.getValue("SOLITAIRE_13_PLAYED_GAMES"));
    }

    @Test
    public void tapOnTheStockTurnsACard() throws Exception {
        SolitaireActivity game = newGame();
        DefaultEngine engine = (DefaultEngine) game.engine;
        // Pile 20 is the stock. Its top card's centre, in scene coordinates, is used directly as
        // the touch point on the surface view.
        CardSprite top = engine.getPlaceholder(20).getLastCell();
        float[] at = top.convertLocalToSceneCoordinates(top.getWidth() / 2, top.getHeight() / 2);
        long now = SystemClock.uptimeMillis();
        View surface = game.surfaceView;
        // A down and an up at the same point, 50 ms apart, make a tap.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        // Success is the waste (pile 21) gaining a card; otherwise await times out.
        await(() -> !engine.getPlaceholder(21).isEmpty());
    }

    @Test
    public void leavingAndContinuingGiveTheSameTable() throws Exception {
        SolitaireActivity game = newGame();
        String table = save(game);
        // Pausing must leave exactly one unfinished Klondike game in the DAO.
        controller.pause();
        assertEquals(1, dao.countUnfinishedGames(KLONDIKE));

        // With an unfinished game stored, the start intent must carry that game's id as the
        // "gameId" extra.
        new GameLoader(host).resumeOrStart(variant);
        Intent intent = started(host);
        assertEquals(game.gameId, intent.getStringExtra("gameId"));
        SolitaireActivity continued = open(intent);
        assertEquals(game.gameId, continued.gameId);
        assertEquals(table, save(continued));
    }

    @Test
    public void aSavedGameThatCannotBeReadStartsANewOne() throws Exception {
        // Asks for a game id whose saved table cannot be read. The screen must then come up with a
        // new id and a full 52-card deal.
        new GameLoader(host).loadGame(KLONDIKE, "999");
        SolitaireActivity game = open(started(host));
        assertNotEquals("999", game.gameId);
        assertEquals(52, cards(save(game)));
    }

    @Test
    public void aLossMarksTheGameAndShowsTheDialog() throws Exception {
        SolitaireActivity game = newGame();
        // Loss first, then win, both off the main thread. The asserts below require the win to be
        // ignored: LOSE is set and no win screen starts.
        Thread engineThread = new Thread(() -> {
            game.onGameLost();
            game.onGameWon();
        });
        engineThread.start();
        engineThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        // A lost game stays in GAME with LOSE = 1 and no longer counts as unfinished.
        assertEquals(1, column("SELECT LOSE FROM GAME WHERE SOLITAIRE_ID=? AND _id=?", game.gameId));
        assertEquals(0, dao.countUnfinishedGames(KLONDIKE));
        assertNull(shadowOf(game).getNextStartedActivity());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Accepting the loss dialog must start a fresh SolitaireActivity and finish this one.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SolitaireActivity.class.getName(), started(game).getComponent().getClassName());
        assertTrue(game.isFinishing());
    }

    @Test
    public void aWinOpensTheWinScreenWhereReplayAndCloseWork() throws Exception {
        SolitaireActivity game = newGame();
        int won = UserContextStore.getValue("SOLITAIRE_13_WON_GAMES");
        int balance = UserContextStore.getValue("USER_CREDIT");
        // The reverse order: the win comes first, and the loss that follows must change nothing.
        Thread engineThread = new Thread(() -> {
            game.onGameWon();
            game.onGameLost();
        });
        engineThread.start();
        engineThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(SolitaireWinActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(game.isFinishing());
        // A won game's row is expected to be deleted from GAME.
        assertEquals(0, column("SELECT COUNT(1) FROM GAME WHERE SOLITAIRE_ID=? AND _id=?", game.gameId));
        assertEquals(won + 1, UserContextStore.getValue("SOLITAIRE_13_WON_GAMES"));
        // The reward is the variant level times CREDITS_PER_LEVEL. It must be added to USER_CREDIT
        // and also passed to the win screen as the "credits" extra.
        int credits = variant.level * SolitaireActivity.CREDITS_PER_LEVEL;
        assertEquals(balance + credits, UserContextStore.getValue("USER_CREDIT"));
        assertEquals(credits, intent.getIntExtra("credits", 0));

        // The win screen is built from the intent the game started. Its achievements table needs
        // one child per id in the "achievements" extra.
        SolitaireWinActivity win = Robolectric.buildActivity(SolitaireWinActivity.class, intent).setup().get();
        assertTrue(win.binding.statsTable.getChildCount() >= 3);
        assertEquals(View.VISIBLE, win.binding.table.getVisibility());
        assertEquals(intent.getStringArrayExtra("achievements").length, win.binding.table.getChildCount());
        assertNotNull(win.binding.rankView.rankResult);
        // The replay button must start a new SolitaireActivity and finish the win screen.
        win.binding.button.performClick();
        assertEquals(SolitaireActivity.class.getName(), started(win).getComponent().getClassName());
        assertTrue(win.isFinishing());

        // A second win screen is built from the same intent, because the first is already
        // finishing, to test the close action.
        SolitaireWinActivity closed = Robolectric.buildActivity(SolitaireWinActivity.class, intent).setup().get();
        closed.binding.actionButton.performClick();
        assertTrue(closed.isFinishing());
    }

    @Test
    public void laRiunioneWonWithoutSwapOrMoveEarnsLaCrocesBadges() throws Exception {
        variant = SolitaireVariant.forId("18");
        SolitaireActivity game = newGame();
        // The win is reported right after the deal, so no swap or move has been made. The
        // achievement ids must come in this order: the variant's own, then La Croce's hell and
        // move achievements.
        Thread engineThread = new Thread(game::onGameWon);
        engineThread.start();
        engineThread.join();
        shadowOf(Looper.getMainLooper()).idle();

        String[] ids = shadowOf(game).getNextStartedActivity().getStringArrayExtra("achievements");
        assertArrayEquals(new String[] {variant.achievement.id, SolitaireVariant.laCroce.hellAchievement.id,
                SolitaireVariant.laCroce.moveAchievement.id}, ids);
    }

    @Test
    public void newGameAfterALossShowsTheHeldInterstitialAndLoadsAnother() throws Exception {
        SolitaireActivity game = newGame();
        InterstitialHolder holder = ((MainApplication) BaseApplication.instance).interstitial;
        List<Activity> shownOn = new ArrayList<>();
        // Replaces the held ad with one that only records the activity it is shown on.
        holder.ad = new InterstitialAd() {
            @Override
            public void show(Activity activity) {
                shownOn.add(activity);
            }
        };
        List<Throwable> reports = FirebaseCrashlytics.getInstance().reports;
        // The report count is taken before the loss so that only the new reports are checked.
        int before = reports.size();
        game.onGameLost();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The held ad must be shown once on the game screen and then dropped. Reloading fails with
        // no fill (see InterstitialAd.load), and that failure must be reported as exactly one
        // AdException.
        assertEquals(List.of(game), shownOn);
        assertNull(holder.ad);
        assertEquals(before + 1, reports.size());
        assertTrue(reports.get(before) instanceof AdException);
    }

    @Test
    public void aDealtDueADueWithNoPairShowsTheLoseDialog() throws Exception {
        String gameId = dao.insertGame("10");
        // A hand-made table of three records, which cards() counts as 3 cards, saved as the game's
        // state. Opening the game must show the lose dialog straight away.
        dao.saveGame("10", gameId, "1,0,3,0;2,1,5,0;3,2,7,0", "", 0);
        new GameLoader(host).loadGame("10", gameId);
        open(started(host));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Each touch moves the clock forward by 300 ms, so no two events share a time across drags and
     * taps.
     */
    long touchTime = 10000;

    void touch(SolitaireActivity game, int action, float x, float y) {
        touchTime += 300;
        game.surfaceView.dispatchTouchEvent(MotionEvent.obtain(touchTime, touchTime, action, x, y, 0));
    }

    static float[] centre(TiledSprite shape) {
        return shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
    }

    /** Drags the card by touch, in steps it follows, onto the pile. */
    void drag(SolitaireActivity game, CardSprite card, SlotContainer pile) {
        float[] from = centre(card), to = centre(pile);
        // One step per quarter card width of distance, plus one. For example, 100 px at a card
        // width of 80 gives 100 / 20 = 5, so 6 steps.
        int steps = 1 + (int) (Math.hypot(to[0] - from[0], to[1] - from[1]) / (card.getWidth() / 4));
        touch(game, MotionEvent.ACTION_DOWN, from[0], from[1]);
        for (int i = 1; i <= steps; i++) {
            // Interpolates linearly, so the last move lands exactly on the pile's centre.
            touch(game, MotionEvent.ACTION_MOVE, from[0] + (to[0] - from[0]) * i / steps, from[1] + (to[1] - from[1]) * i / steps);
        }
        touch(game, MotionEvent.ACTION_UP, to[0], to[1]);
    }

    /**
     * Edvige (piles 1-9, stock 10, King spot 11) played by touch: a card on the spot that is not a
     * King, or the card a pile turned up, goes to the pile of its rank (a King to the spot);
     * otherwise the stock is tapped. The verdict is a win exactly when every pile holds its rank.
     */
    @Test
    public void anEdvigeGameIsPlayedByTouchToItsVerdict() throws Exception {
        variant = SolitaireVariant.forId("16");
        SolitaireActivity game = newGame();
        DefaultEngine engine = (DefaultEngine) game.engine;
        SlotContainer spot = engine.getPlaceholder(11);
        // Each pass makes one move and then waits for it to settle. The loop ends only when the
        // screen marks itself over.
        while (!game.over.get()) {
            CardSprite card = spot.getLastCell();
            // Scans piles 1 to 9 in order and stops at the first card whose column is not 9. A
            // pile counts only if it has more than four children. A column-9 top card is kept only
            // if no later pile gives another.
            for (int n = 1; n <= 9 && (card == null || card.column == 9); n++) {
                card = engine.getPlaceholder(n).countChildren() > 4 ? engine.getPlaceholder(n).getLastCell() : card;
            }
            String table = save(game);
            // The stock is tapped when there is no candidate, or when the candidate is a column-9
            // card already on the spot.
            if (card == null || card.getPile() == spot && card.column == 9) {
                float[] stock = centre(engine.getPlaceholder(10));
                touch(game, MotionEvent.ACTION_DOWN, stock[0], stock[1]);
                touch(game, MotionEvent.ACTION_UP, stock[0], stock[1]);
            } else {
                // Column 9 goes to the spot (11); any other column c goes to pile c + 1, so column
                // 0 goes to pile 1.
                drag(game, card, engine.getPlaceholder(card.column == 9 ? 11 : card.column + 1));
            }
            // Until the move ends: a changed table with all 40 cards in place, alike in two looks.
            String[] seen = {table};
            await(() -> {
                String now = save(game);
                // A move that leaves the table unchanged never settles, so the await times out
                // unless the game ends.
                boolean settled = now.equals(seen[0]) && !now.equals(table) && cards(now) == 40;
                seen[0] = now;
                return game.over.get() || settled;
            });
        }
        shadowOf(Looper.getMainLooper()).idle();
        boolean sorted = true;
        // The table counts as sorted when every card in pile n has column n - 1.
        for (int n = 1; n <= 9; n++) {
            for (int i = 0; i < engine.getPlaceholder(n).countChildren(); i++) {
                sorted &= engine.getPlaceholder(n).getCell(i).column == n - 1;
            }
        }
        // The win screen must start exactly when the table is sorted; otherwise nothing must
        // start.
        assertEquals(sorted, shadowOf(game).getNextStartedActivity() != null);
    }
}
