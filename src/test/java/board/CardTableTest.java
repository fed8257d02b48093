/*
 * Restores a one-card game through GamesTest.Table and feeds MotionEvents to the game's surface
 * view, then waits for the engine's thread to move the cards. touch moves a shared clock forward
 * before each event so event times keep rising. dragOntoFoundation moves the finger in twenty
 * steps toward pile 1's centre and waits for the card to catch up before lifting it.
 */
package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import app.solitaire.game.CardSprite;
import game.solitaire.body.TiledSprite;
import it.garromex.game.engine.GamesTest;
import solitaire.ui.GameScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Touches on the game screen as the player drags and taps: a Klondike game continued with one card
 * on its first stack (pile 6) and its foundations (piles 1 to 4) empty. The engine's update thread
 * handles the touches and moves the cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CardTableTest {

    GamesTest.Table table;
    /**
     * Event time in ms, starting at 1000. Each touch adds its delay, so a down after 10 and an up
     * after 10 land at 1010 and 1020.
     */
    long time = 1000;

    CardSprite open(int suit, int rank) throws InterruptedException {
        // Restores variant "13" with a single card record on pile 6, built from the given suit and
        // rank, and empty rules.
        table = GamesTest.Table.restore("13", "6," + suit + "," + rank + ",0", "");
        // Table leaves the window unfocused; focus is given back so the engine handles the
        // touches.
        table.controller.windowFocusChanged(true);
        return table.pile(6).getLastCell();
    }

    /** The centre of a card, or of an empty pile, on the screen. */
    static float[] centre(TiledSprite at, CardSprite card) {
        // Converts half the card's width and height from at's local coordinates into scene
        // coordinates. Passing a pile as at gives where a card's centre would sit on it.
        return at.convertLocalToSceneCoordinates(card.getWidth() / 2, card.getHeight() / 2);
    }

    void touch(int action, float[] at, long after) {
        time += after;
        table.game.surfaceView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0], at[1], 0));
    }

    void dragOntoFoundation(CardSprite card) throws InterruptedException {
        float[] from = centre(card, card), to = centre(table.pile(1), card);
        touch(MotionEvent.ACTION_DOWN, from, 10);
        for (int i = 1; i <= 20; i++) {
            // Step i moves i/20 of the way, so step 10 lands halfway between from and to.
            touch(MotionEvent.ACTION_MOVE, new float[] {from[0] + (to[0] - from[0]) * i / 20, from[1] + (to[1] - from[1]) * i / 20}, 10);
        }
        // the card follows the finger
        GameScreenTest.await(() -> Math.abs(centre(card, card)[1] - to[1]) < 1);
        touch(MotionEvent.ACTION_UP, to, 10);
    }

    @Test
    public void dragOntoAcceptingPileMovesTheCard() throws Exception {
        CardSprite ace = open(1, 0);
        dragOntoFoundation(ace);
        GameScreenTest.await(() -> table.pile(1).getLastCell() == ace);
        assertTrue(table.pile(6).isEmpty());
    }

    @Test
    public void dragOntoRefusingPileSendsTheCardBack() throws Exception {
        CardSprite four = open(1, 3);
        // The start position is kept so the test can check that the refused card returns to
        // exactly that spot.
        float x = four.getX(), y = four.getY();
        dragOntoFoundation(four);
        // A null draggedCard shows the drag has ended; the card must also be back at its original
        // x and y.
        GameScreenTest.await(() -> table.scene.draggedCard == null && four.getX() == x && four.getY() == y);
        assertSame(four, table.pile(6).getLastCell());
        assertTrue(table.pile(1).isEmpty());
    }

    @Test
    public void doubleTapRunsThePileDoubleTapRule() throws Exception {
        CardSprite ace = open(2, 0);
        float[] at = centre(ace, ace);
        touch(MotionEvent.ACTION_DOWN, at, 10);
        touch(MotionEvent.ACTION_UP, at, 10);
        // The second down comes 100 ms after the first up, and the two taps together must move the
        // ace to pile 1.
        touch(MotionEvent.ACTION_DOWN, at, 100);
        touch(MotionEvent.ACTION_UP, at, 10);
        GameScreenTest.await(() -> table.pile(1).getLastCell() == ace);
        // Pile 6 must be left with no children at all.
        assertEquals(0, table.pile(6).countChildren());
    }
}
