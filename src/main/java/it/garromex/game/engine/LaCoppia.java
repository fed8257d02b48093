/*
 * Runs a solitaire played on a 4 by 4 grid of cells with a separate deck pile. setUpScene builds
 * the cells, the deck and the score counters, and it is the only place that assigns cardBoard and
 * moveChecker, so it must run before isPlayable or any card event. giveCards puts one card in each
 * cell and the rest on the deck. Two cards with equal column values in cells at most one step
 * apart are removed by PairMatchRule. A tap on the deck makes DealHandler slide the remaining
 * cards forward, refill empty cells from the deck and score the deal. After each change
 * MoveChecker decides whether the game is won or lost.
 */
package it.garromex.game.engine;

import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireScene;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import board.SpacedRow;
import board.CellGrid;

import game.layout.LayoutBuilder;

import game.solitaire.logic.CardMoveRule;

import geometry.Spacing;

import app.scene.modifier.PositionModifier;

import it.garromex.game.score.GameScore.ScoreCategory;
import it.garromex.game.score.GameScore.ScoreCounter;
import it.garromex.game.solitaire.R;
import app.solitaire.game.GameCallback;

import org.anddev.andengine.util.modifier.IModifier;

import app.scene.card.IEntity;
import board.SlotContainer;

import listener.IModifierListenerHolder;

import scene.TableScene;
import cards.Pile;
import cards.CardActionListener.CardActionListenerAdapter;

public class LaCoppia extends DefaultEngine {

    /**
     * Site numbers follow 1 + column + 4 * row, so SITE_2_1 is 3 + 4 = 7; number 0 is kept for the
     * deck.
     */
    private static final int SITE_0_0 = 1;

    private static final int SITE_0_1 = SITE_0_0 + 4;

    private static final int SITE_0_2 = SITE_0_1 + 4;

    private static final int SITE_0_3 = SITE_0_2 + 4;

    private static final int SITE_1_0 = 2;

    private static final int SITE_1_1 = SITE_1_0 + 4;

    private static final int SITE_1_2 = SITE_1_1 + 4;

    private static final int SITE_1_3 = SITE_1_2 + 4;

    private static final int SITE_2_0 = 3;

    private static final int SITE_2_1 = SITE_2_0 + 4;

    private static final int SITE_2_2 = SITE_2_1 + 4;

    private static final int SITE_2_3 = SITE_2_2 + 4;

    private static final int SITE_3_0 = 4;

    private static final int SITE_3_1 = SITE_3_0 + 4;

    private static final int SITE_3_2 = SITE_3_1 + 4;

    private static final int SITE_3_3 = SITE_3_2 + 4;

    private static final int SOURCE_SITE = 0;

    /**
     * Base unit for every bonus and malus value below.
     */
    private static final int SCORE_COUPLE = 5;

    /**
     * Entry n is indexed by a count of pairs and is worth SCORE_COUPLE * n * (n + 1) / 2; for
     * example n = 3 gives 5 * 6 = 30. Entry 0 is null, so a count of zero scores nothing.
     */
    private static final ScoreCategory[] BONUS_FACTOR = new ScoreCategory[] {
        null,
        new ScoreCategory(21, R.string.score_bonus_multiply_1, SCORE_COUPLE, true),
        new ScoreCategory(22, R.string.score_bonus_multiply_2, SCORE_COUPLE * 3, true),
        new ScoreCategory(23, R.string.score_bonus_multiply_3, SCORE_COUPLE * 6, true),
        new ScoreCategory(24, R.string.score_bonus_multiply_4, SCORE_COUPLE * 10, false),
        new ScoreCategory(25, R.string.score_bonus_multiply_5, SCORE_COUPLE * 15, false),
        new ScoreCategory(26, R.string.score_bonus_multiply_6, SCORE_COUPLE * 21, false),
        new ScoreCategory(27, R.string.score_bonus_multiply_7, SCORE_COUPLE * 28, false),
        new ScoreCategory(28, R.string.score_bonus_multiply_8, SCORE_COUPLE * 36, false)
    };

    /**
     * Negative mirror of BONUS_FACTOR, indexed by half the number of cards shifted in a tap; entry
     * 2 gives -15.
     */
    private static final ScoreCategory[] MALUS_FACTOR = new ScoreCategory[] {
        null,
        new ScoreCategory(31, R.string.score_malus_multiply_1, SCORE_COUPLE * -1, false),
        new ScoreCategory(32, R.string.score_malus_multiply_2, SCORE_COUPLE * -3, false),
        new ScoreCategory(33, R.string.score_malus_multiply_3, SCORE_COUPLE * -6, false),
        new ScoreCategory(34, R.string.score_malus_multiply_4, SCORE_COUPLE * -10, false),
        new ScoreCategory(35, R.string.score_malus_multiply_5, SCORE_COUPLE * -15, false),
        new ScoreCategory(36, R.string.score_malus_multiply_6, SCORE_COUPLE * -21, false),
        new ScoreCategory(37, R.string.score_malus_multiply_7, SCORE_COUPLE * -28, false),
        new ScoreCategory(38, R.string.score_malus_multiply_8, SCORE_COUPLE * -36, false)
    };

    /**
     * Cells addressed as (column, row), filled by setUpScene with the same pairs used in the
     * SITE_c_r names.
     */
    private CellGrid cardBoard;

    private MoveChecker moveChecker;

    /**
     * Cells are filled column by column, top to bottom: (0,0), (0,1), (0,2), (0,3), then column 1,
     * and so on. Whatever the pool still holds goes onto the deck.
     */
    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        final ObjectPool<CardSprite> shuffledCards;
        shuffledCards = layoutBuilder.buildItalianDeck(scene, true);
        getPlaceholder(SITE_0_0).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_0_1).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_0_2).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_0_3).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_1_0).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_1_1).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_1_2).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_1_3).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_2_0).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_2_1).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_2_2).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_2_3).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_3_0).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_3_1).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_3_2).addCell(shuffledCards.obtain(false));
        getPlaceholder(SITE_3_3).addCell(shuffledCards.obtain(false));
        getPlaceholder(SOURCE_SITE).addCells(shuffledCards);
    }

    @Override
    public boolean isPlayable() {
        // canMove can call onGameWon as a side effect, so this check is not free of effects.
        return moveChecker.canMove(cardBoard, getPlaceholder(SOURCE_SITE));
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        final LayoutBuilder layoutBuilder;
        layoutBuilder = ((TableAssets)textures).layoutBuilder;

        final float sceneW;
        sceneW = getSceneWidth();
        final float sceneH;
        sceneH = getSceneHeight();

        final float cardW;
        cardW = layoutBuilder.getCardOffsetX();
        final float cardH;
        cardH = layoutBuilder.getCardOffsetY();
        final float padX;
        padX = Spacing.gap(cardW, 4.0f, sceneW, 5.0f);
        final float padY;
        // Five card heights plus five gaps fill the height; with sceneH 800 and cardH 120 the gap
        // is (800 - 600) / 5 = 40.
        padY = (sceneH - cardH * 5.0f) / 5.0f;
        final float cellW;
        cellW = cardW + padX;
        final float cellH;
        cellH = cardH + padY;
        final float bottomGap;
        // Splits the width left over after the deck and the scoreboard into thirds; one third is
        // the deck's left margin.
        bottomGap = (sceneW - cardW - getScoreboardWidth()) / 3;
        final float bottomOffsetY;
        bottomOffsetY = 0;

        scene.attachChild(scoreboardAtBottomRight(
                textures, bottomGap, bottomOffsetY));

        final ScoreCounter[] bonusScore;
        bonusScore = new ScoreCounter[BONUS_FACTOR.length];
        // Counting starts at 1 so slot 0 stays null and matches the null entry of each factor
        // table.
        for (int s = 1; s < bonusScore.length; ++s) {
            bonusScore[s] = getCounter(BONUS_FACTOR[s]);
        }
        final ScoreCounter[] malusScore;
        malusScore = new ScoreCounter[MALUS_FACTOR.length];
        for (int s = 1; s < malusScore.length; ++s) {
            malusScore[s] = getCounter(MALUS_FACTOR[s]);
        }

        final SolitaireScene solitaire;
        solitaire = (SolitaireScene)scene;

        solitaire.highlightSprite = layoutBuilder.createStock();

        cardBoard = new CellGrid(4, 4);

        moveChecker = new MoveChecker();

        final PairMatchRule normalFoundation;
        // A single rule instance serves all sixteen cells, and each removed pair adds
        // BONUS_FACTOR[1].
        normalFoundation = new PairMatchRule(bonusScore[1]);

        SpacedRow pile;
        SlotContainer cell;

        // Each cell sits at x = padX + column * cellW and y = row * cellH. It is registered both
        // under its site number and in cardBoard at (column, row), and that grid is what the move
        // and deal logic use.
        pile = layoutBuilder.createEmptyPile(padX, 0, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_0_0, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(0, 0, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW, 0, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_1_0, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(1, 0, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 2, 0, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_2_0, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(2, 0, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 3, 0, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_3_0, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(3, 0, cell);

        pile = layoutBuilder.createEmptyPile(padX, cellH, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_0_1, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(0, 1, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW, cellH, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_1_1, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(1, 1, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 2, cellH, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_2_1, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(2, 1, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 3, cellH, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_3_1, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(3, 1, cell);

        pile = layoutBuilder.createEmptyPile(padX, cellH * 2, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_0_2, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(0, 2, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW, cellH * 2, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_1_2, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(1, 2, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 2, cellH * 2, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_2_2, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(2, 2, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 3, cellH * 2, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_3_2, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(3, 2, cell);

        pile = layoutBuilder.createEmptyPile(padX, cellH * 3, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_0_3, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(0, 3, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW, cellH * 3, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_1_3, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(1, 3, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 2, cellH * 3, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_2_3, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(2, 3, cell);

        pile = layoutBuilder.createEmptyPile(padX + cellW * 3, cellH * 3, scene);
        pile.autoRelayout = false;
        cell = setPlaceholder(SITE_3_3, pile);
        cell.listener = normalFoundation;
        cardBoard.setCell(3, 3, cell);

        final float dealX;
        dealX = bottomGap;
        final float dealY;
        // Rows start at y = 0, so with the numbers above the grid ends at 4 * 120 + 3 * 40 = 600
        // and the deck begins at 800 - 120 = 680.
        dealY = sceneH - cardH;

        final SpacedRow dealPile;
        dealPile = layoutBuilder.createEmptyPile(dealX, dealY, scene);
        dealPile.setActiveIndex(2);
        dealPile.allowOverlap = true;

        final SlotContainer dealSite;
        dealSite = setPlaceholder(SOURCE_SITE, dealPile);
        // The handler's deck field stays unset here; onPileTapped takes it from the tapped pile.
        dealSite.listener = new DealHandler(solitaire, bonusScore, malusScore);

        // Set after all cells exist; the rule passes this pile to checkEnd after each pair.
        normalFoundation.deck = dealSite;
    }

    public static float getCols() {
        return 4.2f;
    }

    public static float getRows() {
        return 5.25f;
    }

    /**
     * Holds reusable scratch arrays, so a single checker serves every check and calls must not
     * overlap.
     */
    public final class MoveChecker {

        public final CardSprite[] cards;

        // Each row: a cell index, the index before it, then the neighbours to compare it with (-1 = none)
        public final int[][] neighbours;

        /**
         * Index t stands for cell (t % 4, t / 4), the same mapping DealHandler uses. Rows run from
         * 15 down to 1, and the neighbours listed are left, above-left, above and above-right. For
         * example, row 14 is cell (2,3) and compares with 13, 9, 10 and 11. Looking only at these
         * four earlier neighbours covers each adjacent pair once, and cell 0 needs no row of its
         * own.
         */
        public MoveChecker() {
            cards = new CardSprite[4 * 4];
            neighbours = new int[][] {
                    new int[] { 15, 14, 14, 10, 11, -1 },    // (3,3)
                    new int[] { 14, 13, 13, 9, 10, 11 },
                    new int[] { 13, 12, 12, 8, 9, 10 },

                    new int[] { 12, 11, -1, -1, 8, 9 },      // (0,3)
                    new int[] { 11, 10, 10, 6, 7, -1 },
                    new int[] { 10, 9, 9, 5, 6, 7 },
                    new int[] { 9, 8, 8, 4, 5, 6 },

                    new int[] { 8, 7, -1, -1, 4, 5 },        // (0,2)
                    new int[] { 7, 6, 6, 2, 3, -1 },
                    new int[] { 6, 5, 5, 1, 2, 3 },
                    new int[] { 5, 4, 4, 0, 1, 2 },

                    new int[] { 4, 3, -1, -1, 0, 1 },        // (0,1)
                    new int[] { 3, 2, 2, -1, -1, -1 },
                    new int[] { 2, 1, 1, -1, -1, -1 },
                    new int[] { 1, 0, 0, -1, -1, -1 }
            };
        }

        /**
         * Calls onGameLost() on the activity when no move remains.
         */
        public void checkEnd(CellGrid cardBoard, SlotContainer deck) {
            // When canMove reports a move because it just declared a win, no loss follows.
            if (!canMove(cardBoard, deck)) {
                final GameCallback callback;
                callback = getGameCallback();
                callback.onGameLost();
            }
        }

        /**
         * Gives true when a deck tap or a pair removal can still change the board, and false
         * otherwise.
         */
        public boolean canMove(CellGrid cardBoard, SlotContainer deck) {
            final int cardCount;
            cardCount = cardBoard.fillCells(cards);
            final boolean filled;
            filled = cardCount == cards.length;

            final boolean deckIsEmpty;
            deckIsEmpty = deck.isEmpty();
            // A full board with an empty deck calls onGameWon() and still reports a move, so checkEnd does
            // not call onGameLost() in that case.
            if (deckIsEmpty && filled) {
                final GameCallback callback;
                callback = getGameCallback();
                callback.onGameWon();
                return true;
            }

            // With the last cell empty and cards left, a deck tap can deal into it.
            if (!deckIsEmpty && cards[15] == null) {
                return true;
            }

            boolean found;
            found = false;
            // A card whose preceding cell is empty would be slid forward by a deck tap, which
            // counts as a move even with an empty deck. Otherwise a neighbour with the same column
            // value gives a pair; -1 entries and empty cells are skipped.
            loop: for (int[] next : neighbours) {
                if (cards[next[0]] != null) {
                    if (cards[next[1]] == null) {
                        found = true;
                        break loop;
                    }
                    final int col;
                    col = cards[next[0]].column;
                    for (int n = 2; n < 6; ++n) {
                        final int neighbour;
                        neighbour = next[n];
                        if (neighbour != -1 && cards[neighbour] != null && cards[neighbour].column == col) {
                            found = true;
                            break loop;
                        }
                    }
                }
            }

            return found;
        }
    }

    /**
     * Handles a card dropped on another card in the grid; the outer class's cardBoard and
     * moveChecker must already exist.
     */
    public final class PairMatchRule extends CardMoveRule {

        public SlotContainer deck;

        public final ScoreCounter bonusScore;

        public PairMatchRule(ScoreCounter bonus) {
            super();
            bonusScore = bonus;
        }

        @Override
        public void moveOntoCard(SolitaireScene game, Pile site, CardSprite moved, CardSprite placed) {
            boolean matched;
            int[] movedSite;
            int[] placedSite;
            matched = moved.column == placed.column;
            if (matched) {
                // The first position is cloned before the second findCell call, so movedSite keeps
                // its values whatever that call returns.
                movedSite = cardBoard.findCell((SlotContainer)moved.getPile()).clone();
                placedSite = cardBoard.findCell((SlotContainer)placed.getPile());
                matched = Math.abs(movedSite[0] - placedSite[0]) <= 1 &&
                        Math.abs(movedSite[1] - placedSite[1]) <= 1;
            }
            if (matched) {
                moved.removeFromTable();
                placed.removeFromTable();
                game.highlightCard(null);
                bonusScore.increase();
                moveChecker.checkEnd(cardBoard, deck);
            } else {
                // A failed drop highlights the target card instead of moving anything.
                game.highlightCard(placed);
            }
        }
    }

    /**
     * Runs one deck tap as up to two waves of animations, shared counters tracking both. The first
     * wave slides cards into their compacted cells and reports back through this listener. The
     * second wave deals new cards and reports back through the anonymous sink in dealToEmptySlots.
     * checkEnd runs once finishedMoves catches up with pendingMoves.
     */
    public final class DealHandler extends CardActionListenerAdapter implements IModifierListenerHolder.ModifierListener {

        public final SolitaireScene game;

        /**
         * Board snapshot taken at the tap, indexed like the MoveChecker table.
         */
        public final CardSprite[] cardsBefore;

        /**
         * Compacted layout: the same cards in the same order with every gap moved to the end.
         */
        public final CardSprite[] cardsAfter;

        public SlotContainer deck;

        /**
         * Counts started animations and grows during dealing, so it can rise after some moves have
         * already finished.
         */
        public int pendingMoves;

        public int finishedMoves;

        public final ScoreCounter[] bonusCounters;

        public final ScoreCounter[] malusCounters;

        public DealHandler(SolitaireScene game, ScoreCounter[] bonus, ScoreCounter[] malus) {
            super();

            this.game = game;

            this.cardsBefore = new CardSprite[4 * 4];
            this.cardsAfter = new CardSprite[4 * 4];
            this.bonusCounters = bonus;
            this.malusCounters = malus;
        }

        @Override
        public void onModifierStarted(IModifier modifier,
                Object item) {
        }

        @Override
        public void onModifierFinished(IModifier modifier,
                Object item) {

            // Only the last slide to finish does the work. The cards are then moved into their new
            // cells in cardsAfter order, and the loop stops at the first gap, since compaction
            // leaves no card after it.
            if (++finishedMoves == pendingMoves) {
                CardSprite attachedCard;
                for (int t = 0; t < cardsAfter.length; ++t) {
                    attachedCard = cardsAfter[t];
                    if (attachedCard == null) {
                        break;
                    } else if (cardsBefore[t] != attachedCard) {
                        final Pile attachedSite;
                        attachedSite = attachedCard.getPile();
                        attachedSite.detachCard(attachedCard);
                        cardBoard
                        .getCell(t % 4, t / 4)
                        .stackOn(attachedSite, attachedCard);
                    }
                }

                final int dealt;
                dealt = dealToEmptySlots();
                ScoreCounter scored;
                if (dealt == 0) {
                    // Without a deal, pendingMoves still equals the number of cards slid, so 4
                    // slid cards index entry 2 (-15). A single slid card indexes null and scores
                    // nothing.
                    scored = malusCounters[pendingMoves / 2];
                } else {
                    // A deal scores by pairs instead, so 5 dealt cards give 5 / 2 = 2 and
                    // BONUS_FACTOR[2] (15).
                    scored = bonusCounters[dealt];
                }
                if (scored != null) {
                    scored.increase();
                }

                // If any deal animation started, pendingMoves has grown and the deal sink runs
                // checkEnd later instead.
                if (finishedMoves == pendingMoves) {
                    moveChecker.checkEnd(cardBoard, deck);
                }
            }
        }

        // Deals a card from the deck into every empty cell; returns the number of dealt pairs
        public final int dealToEmptySlots() {
            // Empty cells are the null tail of cardsAfter. Dealing stops once the deck is empty,
            // so later empty cells stay empty.
            CardSprite attachedCard;
            SlotContainer attachedSite;
            int dealt;
            dealt = 0;
            for (int d = 0; d < cardsAfter.length; ++d) {
                if (cardsAfter[d] == null) {
                    if (!deck.isEmpty()) {
                        attachedSite = cardBoard.getCell(d % 4, d / 4);
                        attachedCard = deck.getLastCell();
                        attachedCard.applyFaceState(false);
                        // Counted before the animation starts so the finish check cannot fire
                        // early.
                        ++pendingMoves;
                        attachedCard.moveTo(0.3f,
                                attachedSite.getX(), attachedSite.getY(),
                                new PositionModifier.ModifierEventSink(attachedSite) {

                            @Override
                            public void onModifierFinished(IModifier<IEntity> modifier,
                                    IEntity item) {
                                super.onModifierFinished(modifier, item);

                                // Whichever animation finishes last, slide or deal, triggers the
                                // end check exactly once per tap.
                                if (++finishedMoves == pendingMoves) {
                                    moveChecker.checkEnd(cardBoard, deck);
                                }
                            }
                        });
                        ++dealt;
                    }
                }
            }

            // Integer halving drops an odd card: 3 dealt cards count as 1 pair.
            return dealt / 2;
        }

        @Override
        public boolean onPileTapped(Pile pTouchArea) {
            // Acts only when at least one cell of the board is empty, but the touch is consumed
            // either way.
            if (cardBoard.fillCells(cardsBefore) > 0) {
                game.highlightCard(null);
                deck = (SlotContainer)pTouchArea;
                // cardsBefore keeps the original positions so that only cards whose index changes
                // get moved.
                System.arraycopy(cardsBefore, 0, cardsAfter, 0, cardsBefore.length);
                CardSprite attachedCard;
                // Compacts the cards towards the start, leaving the empty cells at the end
                for (int t = 0; t < cardsAfter.length; ++t) {
                    attachedCard = cardsAfter[t];
                    if (attachedCard == null) {
                        for (int s = t + 1; s < cardsAfter.length; ++s) {
                            if (cardsAfter[s] != null) {
                                cardsAfter[t] = cardsAfter[s];
                                cardsAfter[s] = null;
                                break;
                            }
                        }
                    }
                }

                // Reset per tap, because both animation callbacks compare against these counts.
                finishedMoves = 0;
                pendingMoves = 0;
                SlotContainer cardSite;
                for (int t = 0; t < cardsAfter.length; ++t) {
                    attachedCard = cardsAfter[t];
                    if (attachedCard == null) {
                        break;
                    } else if (cardsBefore[t] != attachedCard) {
                        ++pendingMoves;
                        cardSite = cardBoard.getCell(t % 4, t / 4);
                        cardsAfter[t].moveTo(0.3f,
                                cardSite.getX(), cardSite.getY(),
                                this);
                    }
                }

                // No card needed to slide, so the deal starts at once; this path scores only
                // bonuses, never maluses.
                if (finishedMoves == pendingMoves) {
                    final int dealt;
                    dealt = dealToEmptySlots();
                    final ScoreCounter scored;
                    scored = bonusCounters[dealt];
                    if (scored != null) {
                        scored.increase();
                    }
                }

                // Reached only when nothing was animated at all; otherwise a finishing animation
                // runs checkEnd.
                if (finishedMoves == pendingMoves) {
                    moveChecker.checkEnd(cardBoard, deck);
                }
            }
            // The tap is reported as handled even when nothing changed.
            return true;
        }

    }
}
