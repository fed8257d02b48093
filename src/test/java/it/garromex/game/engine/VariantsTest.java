/*
 * Plays each solitaire variant through short scripted positions and checks that legal moves are
 * accepted, illegal ones refused, and a win or loss reported. Pile records are built by pile and
 * run, then joined by play into one saved layout for GamesTest.Table.restore. The restored table
 * stays in a shared field that drag, tapPile, tapCard, settle and assertVerdicts all act on. Moves
 * go through each pile's own pick and drop rules and tap listeners, not through touch events.
 * settle advances the scene so animated moves finish before verdicts are read, and every scenario
 * calls play before any move.
 */
package it.garromex.game.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.solitaire.game.CardSprite;
import board.SlotContainer;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each variant played by its rules from a position restored as a saved game: a legal move is
 * taken, an illegal one refused, and the end of the game reaches the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class VariantsTest {

    /**
     * Holds the table from the most recent call to play; every helper below reads it, so a
     * scenario must restore its position first.
     */
    GamesTest.Table table;

    /** A saved pile: its id, then suit and rank of each card from the bottom, all uncovered. */
    static String pile(int id, int... suitRank) {
        // Values come in suit and rank pairs, and each pair adds three fields ending in 0, so
        // pile(3, 0, 5, 1, 6) gives "3,0,5,0,1,6,0".
        StringBuilder record = new StringBuilder().append(id);
        for (int i = 0; i < suitRank.length; i += 2) {
            record.append(',').append(suitRank[i]).append(',').append(suitRank[i + 1]).append(",0");
        }
        return record.toString();
    }

    /** A pile of one suit from rank first to rank last. */
    static String run(int id, int suit, int first, int last) {
        // Uses two entries per card for ranks first through last inclusive: run(1, 2, 0, 2) fills
        // {2,0,2,1,2,2} and yields "1,2,0,0,2,1,0,2,2,0"; last below first gives a negative size
        // and throws.
        int[] cards = new int[2 * (last - first + 1)];
        for (int i = 0; i < cards.length; i += 2) {
            cards[i] = suit;
            cards[i + 1] = first + i / 2;
        }
        return pile(id, cards);
    }

    /**
     * The piles are joined with ';' into one layout, and the restored table is both kept in the
     * field and returned; the rules string passes through unchanged and is empty in every call
     * here.
     */
    GamesTest.Table play(String variantId, String rules, String... piles) throws Exception {
        return table = GamesTest.Table.restore(variantId, String.join(";", piles), rules);
    }

    /** Drags the top card of one pile onto another, as a drop on the table does. */
    boolean drag(int from, int to) {
        SlotContainer source = table.pile(from), target = table.pile(to);
        CardSprite card = source.getLastCell();
        // The source's pick rule is asked before the target's drop rule; if either refuses,
        // neither pile is touched and false is returned.
        if (!source.pickRule.accepts(source, card) || !target.dropRule.accepts(target, card)) {
            return false;
        }
        // The card is detached from its parent and removed from the source's list before stackOn
        // places it on the target with the source passed along.
        card.detachSelf();
        source.removeCard(card);
        target.stackOn(source, card);
        return true;
    }

    void tapPile(int id) {
        // Calls the pile's listener directly with the pile itself, then settles so dealt or moving
        // cards land before the caller checks counts.
        table.pile(id).listener.onPileTapped(table.pile(id));
        settle();
    }

    /** Taps the card at the given place of a pile, as a tap on a card that may not be dragged. */
    void tapCard(int id, int index) {
        SlotContainer pile = table.pile(id);
        // Unlike tapPile this does not settle, so callers that need cards in place afterwards call
        // settle themselves, as avantiIndietro does.
        pile.listener.onCardTapped(pile, pile.getCell(index));
    }

    void settle() {
        // Thirty updates of 0.1 seconds run the scene for three seconds of simulated time, which
        // these tests rely on for animations and verdicts to complete.
        for (int i = 0; i < 30; i++) {
            table.scene.onUpdate(0.1f);
        }
    }

    void assertVerdicts(String... verdicts) {
        // Compares the whole verdict list in order, so a call with no arguments asserts that no
        // verdict has been given yet.
        assertEquals(Arrays.asList(verdicts), table.verdicts());
    }

    /**
     * Foundations hold each suit up to one below the top; the four tops lie on the given piles
     * and go home one by one. The first is tried on the wrong foundation. Gives the points scored.
     */
    int foundationEndgame(String variantId, int[] foundations, int[] tops, int top) throws Exception {
        // Slots 0 to 3 hold each foundation as a run of suit s from rank 0 to top - 1, and slots 4
        // to 7 hold the single card of suit s at rank top; with top 9, that is ranks 0 to 8 below
        // a lone 9.
        String[] piles = new String[8];
        for (int s = 0; s < 4; s++) {
            piles[s] = run(foundations[s], s, 0, top - 1);
            piles[4 + s] = pile(tops[s], s, top);
        }
        play(variantId, "", piles);
        // The first top card is suit 0 while foundations[1] holds suit 1, so this drop must be
        // refused.
        assertFalse(drag(tops[0], foundations[1]));
        // The score is read after the refused move, so the returned difference covers only the
        // four accepted moves.
        int score = table.engine.getScore().getScore();
        for (int s = 0; s < 4; s++) {
            // Each pass checks first that no verdict has appeared, so the win may come only after
            // the fourth card goes home.
            assertVerdicts();
            assertTrue(drag(tops[s], foundations[s]));
        }
        // The last card placed must carry top as its column, the value written as its rank in the
        // saved record.
        assertEquals(top, table.pile(foundations[3]).getLastCell().column);
        assertVerdicts("won");
        // Returns the points gained by the four accepted drags; the callers that check it expect
        // 40.
        return table.engine.getScore().getScore() - score;
    }

    /**
     * Foundation ids for the variants whose foundations are piles 1 to 4.
     */
    static final int[] FOUNDATIONS = {1, 2, 3, 4};

    /** A legal move that leaves no move on the table loses the game. */
    void lostAfter(String variantId, int from, int to, String... piles) throws Exception {
        play(variantId, "", piles);
        // The move must be accepted, and settle then gives the engine time to find that no move
        // remains before the verdict is read.
        assertTrue(drag(from, to));
        settle();
        assertVerdicts("lost");
    }

    /** Four piles: a card is moved from the second onto the first, and nothing fits after it. */
    void deadEnd(String variantId, int[] ids, int[] first, int[] second, String... more) throws Exception {
        // The two given card lists fill the first two ids, suit 2 rank 7 and suit 3 rank 2 fill
        // the other two, and any extra records follow from index 4.
        String[] piles = new String[4 + more.length];
        piles[0] = pile(ids[0], first);
        piles[1] = pile(ids[1], second);
        piles[2] = pile(ids[2], 2, 7);
        piles[3] = pile(ids[3], 3, 2);
        System.arraycopy(more, 0, piles, 4, more.length);
        // Moves the top of the second pile onto the first; the move must be accepted and end the
        // game lost.
        lostAfter(variantId, ids[1], ids[0], piles);
    }

    @Test
    public void ilBidone() throws Exception {
        // Foundations sit on piles 21 to 24 and tops on 1 to 4. In the dead end, suit 0 rank 4
        // from pile 2 goes onto suit 0 rank 5 on pile 1.
        assertEquals(40, foundationEndgame("4", new int[] {21, 22, 23, 24}, new int[] {1, 2, 3, 4}, 9));
        deadEnd("4", new int[] {1, 2, 3, 4}, new int[] {0, 5}, new int[] {3, 8, 0, 4});
    }

    @Test
    public void laCroce() throws Exception {
        foundationEndgame("5", FOUNDATIONS, new int[] {5, 6, 7, 8}, 9);
        // Here suit 1 rank 4 goes onto suit 0 rank 5, with an extra pile 9 holding suit 3 rank 9.
        deadEnd("5", new int[] {5, 6, 7, 8}, new int[] {0, 5}, new int[] {3, 9, 1, 4}, pile(9, 3, 9));
    }

    @Test
    public void napoleone() throws Exception {
        assertEquals(40, foundationEndgame("7", new int[] {11, 12, 13, 14}, new int[] {1, 2, 3, 4}, 9));
        // The four extra piles 11 to 14 each hold the rank 0 card of one suit, on the same ids
        // this variant's endgame uses as foundations.
        deadEnd("7", new int[] {1, 2, 3, 4}, new int[] {0, 5}, new int[] {3, 8, 0, 4},
                pile(5, 1, 9), pile(6, 2, 4), pile(7, 1, 6), pile(8, 3, 5),
                pile(11, 0, 0), pile(12, 1, 0), pile(13, 2, 0), pile(14, 3, 0));
    }

    @Test
    public void dispettoso() throws Exception {
        assertEquals(40, foundationEndgame("11", FOUNDATIONS, new int[] {6, 7, 8, 9}, 9));
        // Suit 0 rank 4 goes onto suit 1 rank 5, while pile 1, one of FOUNDATIONS, holds suit 0
        // rank 0.
        deadEnd("11", new int[] {6, 7, 8, 9}, new int[] {1, 5}, new int[] {3, 9, 0, 4}, pile(1, 0, 0));
    }

    @Test
    public void klondike() throws Exception {
        // With top 12 the foundations run from rank 0 to 11 and each top card is rank 12; no dead
        // end is played for this variant.
        assertEquals(40, foundationEndgame("13", FOUNDATIONS, new int[] {6, 7, 8, 9}, 12));
    }

    @Test
    public void tiramisu() throws Exception {
        assertEquals(40, foundationEndgame("19", FOUNDATIONS, new int[] {6, 7, 8, 9}, 9));
        // Tapping the single four-card pile 10 must leave exactly one card on pile 9 and end the
        // game lost.
        play("19", "", pile(10, 0, 5, 1, 6, 2, 7, 3, 8));
        tapPile(10);
        assertEquals(1, table.pile(9).countChildren());
        assertVerdicts("lost");
    }

    @Test
    public void quadratoDelNove() throws Exception {
        // Pile 1 descends in suit 0 from rank 9 to 2. Rank 2 onto the lone rank 1 is refused,
        // while rank 1 onto rank 2 is accepted and wins.
        play("3", "", pile(1, 0, 9, 0, 8, 0, 7, 0, 6, 0, 5, 0, 4, 0, 3, 0, 2), pile(2, 0, 1));
        assertFalse(drag(1, 2));
        assertTrue(drag(2, 1));
        assertVerdicts("won");
    }

    @Test
    public void piramide() throws Exception {
        // Tapping ranks 3 and 4 in turn leaves all four cards. After further taps on indices 1, 0
        // and 2, only two remain and the game is lost.
        play("6", "", pile(1, 0, 3, 1, 4, 2, 5, 3, 1));
        tapCard(1, 0);
        tapCard(1, 1);
        assertEquals(4, table.pile(1).countChildren());
        tapCard(1, 1);
        tapCard(1, 0);
        tapCard(1, 2);
        assertEquals(2, table.pile(1).countChildren());
        assertVerdicts("lost");

        // Tapping ranks 3 and 5 in turn on a two-card pile wins.
        play("6", "", pile(1, 0, 3, 1, 5));
        tapCard(1, 0);
        tapCard(1, 1);
        assertVerdicts("won");
    }

    @Test
    public void coprisette() throws Exception {
        // Builds eleven piles with suit i % 4 and rank 7 + i / 4: ranks 7 for i 0 to 3, 8 for 4 to
        // 7, and 9 for 8 to 10, so pile 11 holds suit 2 rank 9.
        String[] figures = new String[11];
        for (int i = 0; i < 11; i++) {
            figures[i] = pile(i + 1, i % 4, 7 + i / 4);
        }
        // The figures arrive as one ';'-joined argument, and play's second join gives the same
        // layout as passing them separately.
        play("9", "", String.join(";", figures), pile(12, 0, 4), pile(22, 2, 9, 3, 1));
        // Suit 3 rank 1 on top of pile 22 is refused on pile 11. Both cards of pile 22 are then
        // accepted on pile 12, first suit 3 rank 1, then suit 2 rank 9.
        assertFalse(drag(22, 11));
        assertTrue(drag(22, 12));
        assertTrue(drag(22, 12));
        assertVerdicts("won");

        // With only suit 3 rank 1 on pile 22, moving it to pile 12 leaves no move and loses.
        play("9", "", String.join(";", figures), pile(12, 0, 4), pile(22, 3, 1));
        assertTrue(drag(22, 12));
        assertVerdicts("lost");
    }

    @Test
    public void dueADue() throws Exception {
        // Tapping pile 1's rank 3 and then pile 3's rank 6 twice still leaves pile 1 with its
        // card. Tapping the two rank 3 cards then empties pile 1 and loses, since ranks 6 and 7
        // remain.
        play("10", "", pile(1, 0, 3), pile(2, 1, 3), pile(3, 2, 6), pile(4, 3, 7));
        tapCard(1, 0);
        tapCard(3, 0);
        tapCard(3, 0);
        assertEquals(1, table.pile(1).countChildren());
        tapCard(1, 0);
        tapCard(2, 0);
        assertTrue(table.pile(1).isEmpty());
        assertVerdicts("lost");

        // Two rank 3 cards in suits 0 and 1 clear the table and win.
        play("10", "", pile(1, 0, 3), pile(2, 1, 3));
        tapCard(1, 0);
        tapCard(2, 0);
        assertVerdicts("won");
    }

    @Test
    public void laCoppia() throws Exception {
        // Rank 3 cards in suits 0 and 2 stay where they are after both are tapped.
        play("8", "", pile(1, 0, 3), pile(3, 2, 3));
        tapCard(1, 0);
        tapCard(3, 0);
        assertEquals(1, table.pile(1).countChildren());

        // Rank 3 cards in suits 0 and 1 are both cleared and the game is won.
        play("8", "", pile(1, 0, 3), pile(2, 1, 3));
        tapCard(1, 0);
        tapCard(2, 0);
        assertTrue(table.pile(1).isEmpty() && table.pile(2).isEmpty());
        assertVerdicts("won");
    }

    @Test
    public void treATre() throws Exception {
        // Piles 1 to 4 run in suit s from rank 0 to 4. Piles 5 to 8 hold ranks 9 down to 6 of suit
        // s, with rank 5 added for suits 0 and 1.
        String[] piles = new String[9];
        for (int s = 0; s < 4; s++) {
            piles[s] = run(s + 1, s, 0, 4);
            piles[4 + s] = pile(s + 5, s, 9, s, 8, s, 7, s, 6, s, s < 2 ? 5 : 6);
        }
        // The records for piles 7 and 8 are replaced so that both end on rank 6.
        piles[6] = pile(7, 2, 9, 2, 8, 2, 7, 2, 6);
        piles[7] = pile(8, 3, 9, 3, 8, 3, 7, 3, 6);
        // Pile 12 holds rank 5 of suit 2 with rank 5 of suit 3 on top.
        piles[8] = pile(12, 2, 5, 3, 5);
        play("12", "", piles);
        // Suit 3 rank 5 is refused on suit 2 pile 7 but accepted on suit 3 pile 8. That uncovers
        // suit 2 rank 5, which then goes onto pile 7 and wins.
        assertFalse(drag(12, 7));
        assertTrue(drag(12, 8));
        assertTrue(drag(12, 7));
        assertVerdicts("won");

        // One tap on the three-card pile 11 moves all three onto pile 12 and the game is lost.
        play("12", "", pile(11, 0, 4, 1, 5, 2, 6));
        tapPile(11);
        assertEquals(3, table.pile(12).countChildren());
        assertVerdicts("lost");

        // a second tap while the first three cards are still moving: the Ace it turns still counts
        play("12", "", pile(11, 0, 0, 1, 3, 2, 3, 3, 3, 0, 4, 1, 4));
        // This first tap skips settle, so the next tap arrives while its cards are still moving.
        table.pile(11).listener.onPileTapped(table.pile(11));
        tapPile(11);
        assertEquals(6, table.pile(12).countChildren());
        assertVerdicts();

        // four waste cards in rows of three: the first alone on the right, the next three below it
        play("12", "", pile(11, 0, 4), pile(12, 0, 1, 1, 1, 2, 1, 3, 1));
        // Both positions are read in scene coordinates from each card's local origin, so the cards
        // are compared where they are drawn.
        float[] first = table.pile(12).getCell(0).convertLocalToSceneCoordinates(0, 0);
        float[] top = table.pile(12).getLastCell().convertLocalToSceneCoordinates(0, 0);
        assertEquals(first[0], top[0], 0.01f);
        assertTrue(top[1] != first[1]);
    }

    @Test
    public void avantiIndietro() throws Exception {
        // Tapping the rank 9 on pile 2 leaves pile 21 with its single card, while tapping the rank
        // 4 on pile 1 lands it on pile 21 and loses.
        play("14", "", pile(1, 0, 4), pile(2, 1, 9), pile(21, 2, 5));
        tapCard(2, 0);
        settle();
        assertEquals(1, table.pile(21).countChildren());
        tapCard(1, 0);
        settle();
        assertEquals(4, table.pile(21).getLastCell().column);
        assertVerdicts("lost");

        // With only the rank 4 and pile 21 on the table, tapping it wins.
        play("14", "", pile(1, 0, 4), pile(21, 2, 5));
        tapCard(1, 0);
        settle();
        assertVerdicts("won");
    }

    @Test
    public void ilCalcolo() throws Exception {
        String[] piles = new String[5];
        for (int f = 1; f <= 4; f++) {
            // Pile 1 gets 12 cards and piles 2 to 4 get 13 each.
            int[] cards = new int[f == 1 ? 24 : 26];
            // Ranks start at f - 1 and step by f modulo 13, and suits cycle 0 to 3. Pile 1 holds
            // ranks 0 to 11; pile 2 goes 1,3,5,7,9,11,0,2,4,6,8,10,12; piles 3 and 4 also end on
            // rank 12.
            for (int i = 0, rank = f - 1; i < cards.length; i += 2, rank = (rank + f) % 13) {
                cards[i] = i / 2 % 4;
                cards[i + 1] = rank;
            }
            piles[f - 1] = pile(f, cards);
        }
        // Pile 6 holds the rank 12 that pile 1 still lacks.
        piles[4] = pile(6, 3, 12);
        play("15", "", piles);
        // Pile 2 already ends on rank 12, so the drop is refused; on pile 1 it follows rank 11 and
        // wins.
        assertFalse(drag(6, 2));
        assertTrue(drag(6, 1));
        assertVerdicts("won");

        // Rank 1 from pile 12 is accepted onto pile 1's rank 0, and after it no move remains.
        lostAfter("15", 12, 1, pile(1, 0, 0), pile(2, 1, 1), pile(3, 2, 2), pile(4, 3, 3), pile(6, 0, 9),
                pile(12, 1, 1));
    }

    /** Edvige's piles, each holding the four cards of its rank; the first one may hold a stranger. */
    void edvige(int stranger) throws Exception {
        String[] piles = new String[11];
        for (int n = 1; n <= 9; n++) {
            // Pile n holds the four cards of rank n - 1, except that pile 4 lacks suit 1 and pile
            // 1's last card takes the stranger's rank.
            piles[n - 1] = n == 4 ? pile(4, 0, 3, 2, 3, 3, 3) : pile(n, 0, n - 1, 1, n - 1, 2, n - 1, 3, n == 1 ? stranger : n - 1);
        }
        piles[9] = pile(10, 3, 9);
        // Pile 11 ends with suit 1 rank 3, the card pile 4 lacks.
        piles[10] = pile(11, 0, 9, 1, 9, 2, 9, 1, 3);
        play("16", "", piles);
        // Rank 3 is refused on pile 1, whose cards are rank 0, and accepted on pile 4, which it
        // completes.
        assertFalse(drag(11, 1));
        assertTrue(drag(11, 4));
        // The verdict checked by the caller follows this tap on pile 10: a stranger of rank 0
        // wins, and rank 5 loses.
        tapPile(10);
    }

    @Test
    public void edvige() throws Exception {
        edvige(0);
        assertVerdicts("won");
        edvige(5);
        assertVerdicts("lost");
    }

    @Test
    public void chiodoScacciaChiodo() throws Exception {
        // Suit 2 rank 0 is refused on suit 0 rank 5, while suit 0 rank 0 from pile 2 is accepted
        // there and wins.
        play("17", "", pile(1, 0, 5), pile(2, 1, 0, 0, 0), pile(3, 2, 0), pile(4, 3, 0));
        assertFalse(drag(3, 1));
        assertTrue(drag(2, 1));
        assertVerdicts("won");

        // Suit 0 rank 7 is accepted onto suit 0 rank 5 and leaves no move.
        play("17", "", pile(1, 0, 5), pile(2, 0, 7), pile(3, 1, 3), pile(4, 2, 4));
        assertTrue(drag(2, 1));
        assertVerdicts("lost");

        // A single pile 0 holding the rank 0 card of every suit wins with one tap.
        play("17", "", pile(0, 0, 0, 1, 0, 2, 0, 3, 0));
        tapPile(0);
        assertVerdicts("won");
    }

    @Test
    public void laRiunione() throws Exception {
        String[] centre = new String[4];
        for (int s = 0; s < 4; s++) {
            // substring(2) drops each run's leading "1,", so the four suits' cards join into one
            // record for pile 1; suit 3 stops at rank 8.
            centre[s] = run(1, s, 0, s < 3 ? 9 : 8).substring(2);
        }
        // Suit 2 rank 3 is refused on the centre, while suit 3 rank 9 completes it and wins.
        play("18", "", "1," + String.join(",", centre), pile(2, 3, 9), pile(3, 2, 3));
        assertFalse(drag(3, 1));
        assertTrue(drag(2, 1));
        assertVerdicts("won");

        // Suit 1 rank 1 from pile 2 is accepted onto suit 0 rank 0 and leaves no move.
        play("18", "", pile(1, 0, 0), pile(2, 2, 8, 1, 1), pile(3, 3, 5), pile(4, 0, 3), pile(5, 1, 0));
        assertTrue(drag(2, 1));
        assertVerdicts("lost");
    }
}
