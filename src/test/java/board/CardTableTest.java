package board;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;

import app.cards.DeckLayout;
import app.cards.Layout;
import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireScene;
import app.texture.Card;
import game.layout.LayoutBuilder;
import game.solitaire.CommaRecordWriter;
import game.solitaire.IntMatrixParser;
import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardTargetGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The table as the engine drives it: touches go through the engine's touch handler and are
 * handled, like the card moves, on engine updates.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardTableTest {

    static class TestDeck extends DeckLayout {
        TestDeck() {
            super(60, 90);
            maxWidth = 60;
            maxHeight = 90;
        }

        public Card getBackground() { return createLabel("background"); }
        public Card getSelection() { return createLabel("selection"); }
        public Card getOutline() { return createLabel("outline"); }
        public Card getLabelPainter() { return createLabel("label"); }
        public Card getFace() { return createLabel("face"); }
        public Card getPip(int column, int sequence) { return createLabel(column + "_" + sequence); }
        public Card getMarker() { return createLabel("marker"); }
        public Card getEmptySlot() { return createLabel("empty"); }
        public Layout getLayout() { return null; }
    }

    nb.a_2 engine;
    LayoutBuilder builder;
    SolitaireScene scene;
    SpacedRow source, target;
    long time = 1000;

    @Before
    public void setUp() {
        rb.a_2 options = new rb.a_2(true, 3, new sb.b_2(), new ob.a_2(0, 0, 480, 800));
        options.c.a = true;
        engine = new nb.a_2(options);
        builder = new LayoutBuilder(new TestDeck(), engine.W);
        scene = new SolitaireScene();
        source = builder.createEmptyPile(0, 0, scene);
        target = builder.createEmptyPile(200, 0, scene);
        scene.attachChild(source);
        scene.attachChild(target);
        source.pickRule = CardCondition.ACCEPT_ALL;
        target.dropRule = CardCondition.ACE_OR_HIDDEN;
        scene.x();
        engine.Z = scene;
    }

    CardSprite deal(SpacedRow pile, int suit, int rank) {
        CardSprite card = builder.newCardAt(suit, rank, scene, false);
        pile.addCell(card);
        return card;
    }

    void touch(int action, float x, float y, long after) {
        time += after;
        MotionEvent event = MotionEvent.obtain(0, time, action, x, y, 0);
        engine.touchHandler.handleTouch(event);
        engine.onUpdate(0.02f);
    }

    void drag(float fromX, float toX) {
        touch(MotionEvent.ACTION_DOWN, fromX, 45, 10);
        for (float x = fromX; x < toX; x += 20) {
            touch(MotionEvent.ACTION_MOVE, x, 45, 10);
        }
        touch(MotionEvent.ACTION_UP, toX, 45, 10);
    }

    void runUpdates() {
        for (int i = 0; i < 20; i++) {
            engine.onUpdate(0.02f);
        }
    }

    @Test
    public void dragOntoAcceptingPileMovesTheCard() {
        CardSprite ace = deal(source, 1, 0);
        drag(30, 230);
        assertSame(target, ace.getLayer());
        assertSame(ace, target.getLastCell());
        assertTrue(source.isEmpty());
    }

    @Test
    public void dragOntoRefusingPileSendsTheCardBack() {
        CardSprite four = deal(source, 1, 3);
        drag(30, 230);
        runUpdates();
        assertSame(source, four.getParent());
        assertSame(four, source.getLastCell());
        assertTrue(target.isEmpty());
        assertEquals(0, four.getX(), 0);
        assertEquals(null, scene.draggedCard);
    }

    @Test
    public void doubleTapRunsThePileDoubleTapRule() {
        CardSprite ace = deal(source, 2, 0);
        CardTargetGroup.RuleCardDragAction toTarget = new CardTargetGroup.RuleCardDragAction(target);
        source.clickRule = toTarget;
        source.listener = toTarget;
        touch(MotionEvent.ACTION_DOWN, 30, 45, 10);
        touch(MotionEvent.ACTION_UP, 30, 45, 10);
        touch(MotionEvent.ACTION_DOWN, 30, 45, 100);
        touch(MotionEvent.ACTION_UP, 30, 45, 10);
        runUpdates();
        assertSame(ace, target.getLastCell());
        assertTrue(source.isEmpty());
    }

    @Test
    public void savedCardsReadBackIntoTheSameTable() {
        deal(source, 0, 4);
        deal(source, 3, 9).applyFaceState(true);
        deal(target, 1, 0);
        String saved = write(source, target);

        setUp();
        IntMatrixParser parser = new IntMatrixParser(saved);
        SpacedRow[] piles = {source, target};
        for (int id = 1; id <= piles.length; id++) {
            for (int[] row : parser.values) {
                for (int i = 1; row[0] == id && i < row.length; i += 3) {
                    piles[id - 1].addCell(builder.newCardAt(row[i], row[i + 1], scene, row[i + 2] != 0));
                }
            }
        }
        assertEquals("1,0,4,0,3,9,1;2,1,0,0", saved);
        assertEquals(saved, write(source, target));
    }

    static String write(SlotContainer... piles) {
        CommaRecordWriter writer = new CommaRecordWriter();
        for (int i = 0; i < piles.length; i++) {
            piles[i].writeChildren(writer, i + 1);
        }
        return writer.toString();
    }
}
