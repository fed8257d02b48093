/*
 * Sets up and runs a pyramid solitaire: giveCards fills a 21-cell hex grid and puts the rest of
 * the deck on a stock pile. setUpScene lays out the stock, a destination pile beside it and the
 * grid, then wires one CardMoveRule to both the grid and the destination pile. The rule removes a
 * single card whose column equals REMOVE_ABSOLUTE, or two cards whose columns add up to
 * REMOVE_SUM, scores the removal, opens cards in the row above and calls checkEnd. checkEnd
 * reports a win when the grid empties and a loss when the stock is spent and no playable move is
 * left. Cards whose isFaceUp() returns false are the ones the rule treats as playable.
 */
package it.garromex.game.engine;

import app.ads.AchievementEntry;

import board.HexGrid;
import board.SlotContainer;
import board.SpacedRow;

import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireScene;
import app.solitaire.game.SolitaireVariant;

import scene.TableScene;
import cards.Pile;
import cards.Card;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import java.util.Collection;

import game.layout.LayoutBuilder;

import geometry.Spacing;



import game.solitaire.logic.CardMoveRule;
import game.solitaire.logic.StockDrawListener;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

public class Piramide extends DefaultEngine {

    /**
     * Score categories used by the move rule. A pair with both cards from the grid counts under
     * SCORE_PAIR_ON_PYRAMID and any other pair under SCORE_PAIR. When the grid is cleared,
     * SCORE_EXTRA_CARD is raised once per card still in the stock and destination piles.
     */
    private static final GameScore.ScoreCategory SCORE_PAIR = new GameScore.ScoreCategory(20, R.string.score_pair, 8);
    private static final GameScore.ScoreCategory SCORE_PAIR_ON_PYRAMID = new GameScore.ScoreCategory(21, R.string.score_pair_on_pyramid, 15);
    private static final GameScore.ScoreCategory SCORE_EXTRA_CARD = new GameScore.ScoreCategory(22, R.string.score_extra_card, 5);

    private static final float SIZE_FACTOR = 0.8f;
    /**
     * Six rows give CARDS = 6 * 7 / 2 = 21 grid cells. COLUMNS = 11 = 2 * 6 - 1 spans a row of six
     * cards placed two columns apart. A card at (x, r) is covered by the cards at (x - 1, r + 1)
     * and (x + 1, r + 1).
     */
    private static final int ROWS = 6, COLUMNS = ROWS + 5, CARDS = ROWS * (ROWS + 1) / 2;
    private static final int MOVE_SITE_1 = 1;
    private static final int SOURCE_SITE = 10;
    private static final int DEST_SITE = 11;
    private static final int SOURCE_RULE = 12;
    private static final int PYRAMID_RULE = 13;
    private static final int SOURCE_SWAP_COUNT = 2;
    /**
     * A card whose column equals REMOVE_ABSOLUTE is removed on its own; two cards whose columns
     * add up to REMOVE_SUM are removed together, e.g. columns 3 and 5.
     */
    private static final int REMOVE_SUM = 8;
    private static final int REMOVE_ABSOLUTE = 9;

    @Override
    public Collection<AchievementEntry> collectAchievements(SolitaireVariant variant) {
        Collection<AchievementEntry> achievements = super.collectAchievements(variant);
        // CARD_SWAP is the counter handed to the stock's StockDrawListener in setUpScene, so the
        // extra achievement is added only when that counter stayed at zero.
        if (getCounter(DefaultEngine.CARD_SWAP).getCount() == 0) {
            achievements.add(SolitaireVariant.piramide.hellAchievement);
        }
        return achievements;
    }

    @Override
    public void giveCards(TableScene scene,LayoutBuilder layoutBuilder) {
        ObjectPool<CardSprite> sarcofago = layoutBuilder.buildItalianDeck(scene, true);

        // The first CARDS - ROWS = 15 grid cells are filled straight from the deck pool. The last
        // ROWS = 6 are added one by one with applyFaceState(false), the state the move rule treats
        // as playable. Whatever is left in the pool goes to the stock.
        SlotContainer moveSite = getPlaceholder(MOVE_SITE_1);
        moveSite.addCellsLimited(sarcofago, CARDS - ROWS);

        for (int i = 0; i < ROWS; i++) {
            CardSprite sprite = sarcofago.pop();
            sprite.applyFaceState(false);
            moveSite.addCell(sprite);
        }

        SlotContainer sourceSite = getPlaceholder(SOURCE_SITE);
        sourceSite.addCells(sarcofago);
    }

    public static float getCols() {
        return 6.2999997F;
    }

    public static float getRows() {
        return 5.25F;
    }

    @Override
    public void setUpScene(TableScene parent, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;

        float width = getSceneWidth(), height = getSceneHeight();
        float cardWidth = layoutBuilder.getCardOffsetX();
        float cardHeight = layoutBuilder.getCardOffsetY();

        // The gap between cards is at most half a card width; otherwise it is the width left after
        // six cards, shared by five gaps. Width 600 and card 80 give min(40, 24) = 24.
        float cardGap = Math.min(cardWidth / 2, (width - ROWS * cardWidth) / (ROWS - 1));
        // The row step is capped both by an equal share of the height and by 80% of a card height.
        // Height 480 and card 120 give min(80, 96) = 80, so rows overlap.
        float rowStep = Math.min(height / ROWS, cardHeight * SIZE_FACTOR);

        float foundationXPadding = Spacing.gap(cardWidth, COLUMNS - ROWS, width, ROWS);
        // The top margin of the stock and destination piles reuses the horizontal card gap.
        float foundationY = cardGap;

        parent.attachChild(scoreboardAtTopRight(textures, 0, 0));

        SolitaireScene scene = (SolitaireScene) parent;
        scene.highlightSprite = layoutBuilder.createStock();

        SpacedRow sourcePile = layoutBuilder.createFoundationPile(foundationXPadding, foundationY, parent);
        sourcePile.allowOverlap = true;
        setPlaceholder(SOURCE_SITE, sourcePile);

        GameScore.ScoreCounter scorePair = getCounter(Piramide.SCORE_PAIR);
        GameScore.ScoreCounter scorePairPyramid = getCounter(Piramide.SCORE_PAIR_ON_PYRAMID);
        GameScore.ScoreCounter scoreExtraCard = getCounter(Piramide.SCORE_EXTRA_CARD);

        // Monte

        SlotContainer destinationPile = layoutBuilder.createEmptyPile(cardWidth + foundationXPadding + foundationXPadding,
                foundationY, parent);
        // The destination pile created above starts one card width plus one more padding right of
        // the stock, so the two sit side by side with foundationXPadding between them.
        setPlaceholder(DEST_SITE, destinationPile);

        // The stock's draw listener moves cards between sourcePile and destinationPile and is
        // given the CARD_SWAP counter that collectAchievements reads.
        sourcePile.listener = setDropSiteListener(SOURCE_RULE, new StockDrawListener(
                sourcePile, destinationPile, SOURCE_SWAP_COUNT, getCounter(DefaultEngine.CARD_SWAP)) {
            @Override
            public boolean onPileTapped(final Pile pile) {
                SolitaireScene scene = (SolitaireScene) parent;
                // The highlight is cleared first when it rests on a card in the destination pile,
                // then the tap goes to the draw. The tap is reported handled whatever super
                // returns.
                if (scene.highlightedCard != null && scene.highlightedCard.getPile() == destinationPile) {
                    scene.highlightCard(null);
                }

                super.onPileTapped(pile);
                return true;
            }
        });

        // Piramide

        float pyramidYPadding = Spacing.gap(rowStep, ROWS, height, 2);

        // The grid is centred horizontally by starting half of (width - cardWidth) from the left,
        // and uses the row step and gap computed above. The move rule reads each card's grid
        // position from its user data as {column, row}.
        HexGrid pyramidPile = new HexGrid(parent, (width - cardWidth) / 2, pyramidYPadding,
                layoutBuilder.gameConfig.maxWidth, layoutBuilder.gameConfig.maxHeight,
                layoutBuilder.drawBuffer, layoutBuilder.getCachedPile(LayoutBuilder.PileType.EMPTY),
                COLUMNS, ROWS, CARDS, cardGap, rowStep);
        setPlaceholder(MOVE_SITE_1, pyramidPile);

        setRule(PYRAMID_RULE, pyramidPile);

        // Listener

        CardMoveRule cardRule = new CardMoveRule() {

            // Scratch pool that checkEnd fills with playable cards to look for a matching pair; it
            // is cleared after every check.
            public final app.ui.PairFinder<CardSprite> pool = new app.ui.PairFinder<CardSprite>(10) {};

            @Override
            public void placeCard(SolitaireScene scene, Pile pile, CardSprite cardObject) {
                if (!cardObject.isFaceUp()) {
                    if (cardObject.column == Piramide.REMOVE_ABSOLUTE) {
                        // The grid position is read before the card leaves the table. A null value
                        // marks a card outside the grid, such as the destination pile's top card,
                        // so no neighbours are released.
                        int[] coords = (int[]) cardObject.getUserData();
                        cardObject.removeFromTable();
                        scene.highlightCard(null);

                        if (coords != null) {
                            releaseNeighbours((HexGrid) cardObject.getPile(), coords[0], coords[1]);
                        }

                        checkEnd();
                    } else {
                        scene.highlightCard(cardObject);
                    }
                }
            }

            @Override
            public void moveOntoCard(SolitaireScene scene, Pile pile,
                                     CardSprite cardObject, CardSprite targetCard) {
                // Both the dragged card and the target must be playable. A REMOVE_ABSOLUTE target
                // is removed alone, without clearing the highlight or scoring. A pair summing to
                // REMOVE_SUM, e.g. 2 and 6, removes both cards. Otherwise the target becomes the
                // highlighted card.
                if (!cardObject.isFaceUp() && !targetCard.isFaceUp()) {
                    if (targetCard.column == Piramide.REMOVE_ABSOLUTE) {
                        int[] coords = (int[]) targetCard.getUserData();
                        targetCard.removeFromTable();

                        if (coords != null) {
                            releaseNeighbours((HexGrid) targetCard.getPile(), coords[0], coords[1]);
                        }

                        checkEnd();
                    } else if (cardObject.column + targetCard.column == Piramide.REMOVE_SUM) {
                        int[] coords1 = (int[]) cardObject.getUserData();
                        int[] coords2 = (int[]) targetCard.getUserData();
                        cardObject.removeFromTable();
                        targetCard.removeFromTable();
                        scene.highlightCard(null);

                        // Both coordinates present means both cards came from the grid, which
                        // earns SCORE_PAIR_ON_PYRAMID; a pair using a card with no grid position
                        // earns SCORE_PAIR.
                        GameScore.ScoreCounter score = coords1 != null && coords2 != null ? scorePairPyramid : scorePair;
                        score.increase();

                        // Each removed grid card may uncover cards above it, so neighbours are
                        // released for both positions before the end check runs.
                        if (coords1 != null) {
                            releaseNeighbours((HexGrid) cardObject.getPile(), coords1[0], coords1[1]);
                        }

                        if (coords2 != null) {
                            releaseNeighbours((HexGrid) targetCard.getPile(), coords2[0], coords2[1]);
                        }

                        checkEnd();
                    } else {
                        scene.highlightCard(targetCard);
                    }
                }
            }

            // Opens the cards that the removed card at (offsetc, offsetr) covered, one row up at
            // columns offsetc - 1 and offsetc + 1. Each of those is also covered by a card two
            // columns away in this row, so it opens only once that cell is empty. Example:
            // removing (5, 3) with (3, 3) already empty opens (4, 2). Row 0 covers nothing, and
            // the bounds keep the probes at offsetc ± 2 within 0..COLUMNS - 1.
            public final void releaseNeighbours(HexGrid pyramidPile, int offsetc, int offsetr) {
                if (offsetr > 0) {
                    boolean releaseLeft = (offsetc > 1) && pyramidPile.getCellAt(
                            offsetc - 2, offsetr) == null;
                    boolean releaseRight = (offsetc < Piramide.COLUMNS - 2) && pyramidPile
                            .getCellAt(offsetc + 2, offsetr) == null;

                    if (releaseLeft) {
                        CardSprite neighbour = pyramidPile.getCellAt(offsetc - 1, offsetr - 1);

                        if (neighbour != null) {
                            neighbour.applyFaceState(false);
                        }
                    }

                    if (releaseRight) {
                        CardSprite neighbour = pyramidPile.getCellAt(offsetc + 1, offsetr - 1);

                        if (neighbour != null) {
                            neighbour.applyFaceState(false);
                        }
                    }
                }
            }

            // A cleared grid wins and raises SCORE_EXTRA_CARD once per card left in the stock and
            // destination piles, e.g. 3 + 2 cards gives increase(5). Once the stock is empty and
            // either currentTile is 0 or the destination is empty, the game is lost unless a move
            // remains. A move remains when the destination's top card or a playable grid card is a
            // REMOVE_ABSOLUTE card, or when the pool finds a pair among them.
            public final void checkEnd() {
                // check end
                try {
                    if (pyramidPile.isEmpty()) {
                        scoreExtraCard.increase(sourcePile.countChildren() + destinationPile.countChildren());
                        getGameCallback().onGameWon();
                    } else if (sourcePile.isEmpty() && (0 == sourcePile.currentTile || destinationPile.isEmpty())) {
                        CardSprite monte = destinationPile.getLastCell();
                        if (null == monte || Piramide.REMOVE_ABSOLUTE != monte.column) {

                            // Check all remaining cards
                            pool.addAndFindPair(monte);
                            int remainedCards = pyramidPile.getChildCount();
                            for (int i = 0; i < remainedCards; i++) {
                                CardSprite card = pyramidPile.getCell(i);
                                if (!card.isFaceUp()) {
                                    if (Piramide.REMOVE_ABSOLUTE == card.column) {
                                        return;
                                    }

                                    if (null != pool.addAndFindPair(card)) {
                                        return;
                                    }
                                }
                            }

                            // Impossibile win
                            getGameCallback().onGameLost();
                        }
                    }
                } finally {
                    // Clearing in finally empties the pool even after the early returns, so the
                    // next check starts without stale cards.
                    pool.clear();
                }
            }

            @Override
            public void onCardMoved(Pile source, Pile target, Card cardObject) {
                checkEnd();
            }
        };

        // One rule instance serves both the grid and the destination pile, so a pair can mix a
        // grid card with the destination's top card, and both piles share one pool.
        pyramidPile.listener = destinationPile.listener = cardRule;
    }
}
