package it.garromex.game.engine;

import board.SlotContainer;
import board.SpacedRow;

import app.solitaire.game.CardSprite;

import filter.RankFilter;

import geometry.Spacing;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import java.util.ArrayList;

import game.layout.LayoutBuilder;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.StockDrawListener;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

/**
 * Nine piles, pile n dealt four cards none of rank n - 1, plus a source row and a dest site for
 * rank 9. Play is judged when the dest site gets a fourth card with rank 9 on top.
 */
public class Edvige extends DefaultEngine {

    private static final GameScore.ScoreCategory TIME_COUNTER = new GameScore.ScoreCategory(101, R.string.score_elapsed, -1, false);
    private static final int SITE_0_0 = 1;
    private static final int SITE_1_0 = 2;
    private static final int SITE_2_0 = 3;
    private static final int SITE_0_1 = 4;
    private static final int SITE_1_1 = 5;
    private static final int SITE_2_1 = 6;
    private static final int SITE_0_2 = 7;
    private static final int SITE_1_2 = 8;
    private static final int SITE_2_2 = 9;
    private static final int SOURCE_SITE = 10;
    private static final int DEST_SITE = 11;
    private static final float OFFSET = 2.2f;
    /**
     * Site n (SITE_0_0 is 1) accepts only rank n - 1, which the deal in giveCards never gives it.
     */
    private final CardCondition.RankEqualsCondition numberIs1 = new CardCondition.RankEqualsCondition(0);
    private final CardCondition.RankEqualsCondition numberIs2 = new CardCondition.RankEqualsCondition(1);
    private final CardCondition.RankEqualsCondition numberIs3 = new CardCondition.RankEqualsCondition(2);
    private final CardCondition.RankEqualsCondition numberIs4 = new CardCondition.RankEqualsCondition(3);
    private final CardCondition.RankEqualsCondition numberIs5 = new CardCondition.RankEqualsCondition(4);
    private final CardCondition.RankEqualsCondition numberIs6 = new CardCondition.RankEqualsCondition(5);
    private final CardCondition.RankEqualsCondition numberIs7 = new CardCondition.RankEqualsCondition(6);
    private final CardCondition.RankEqualsCondition numberIs8 = new CardCondition.RankEqualsCondition(7);
    private final CardCondition.RankEqualsCondition numberIs9 = new CardCondition.RankEqualsCondition(8);
    /**
     * Picking from a site needs a card that is not hidden and a pass of PileAboveFourCondition(4).
     */
    private final CardCondition sitePickRule = new CardCondition.AllOfCondition(CardCondition.NOT_HIDDEN, new CardCondition.PileAboveFourCondition(4));

    private final CardActionListener cardListener = new CardActionListener() {
        public final GameScore.ScoreCounter counter = getCounter(CARD_ATTACHED);
        // Avoid recursion
        public boolean busy = true;

        @Override
        public void onCardMoved(Pile source, Pile destSite, Card movingCard) {
            // busy is true when idle. It is cleared while the cards are rearranged, so any nested
            // call coming from stackOn is ignored.
            if (busy) {
                busy = false;
                SlotContainer beatSite = (SlotContainer) destSite;

                // Get the top element
                CardSprite pairCard = beatSite.getFirstChildCell();

                // Take both cards off the pile
                pairCard.detachSelf();
                movingCard.detachSelf();

                // Put back the moved card, then the former first card
                beatSite.stackOn(destSite, movingCard);
                beatSite.stackOn(destSite, pairCard);

                // Update the face of the last card
                pairCard = beatSite.getLastCell();
                pairCard.applyFaceState(false);
                // One CARD_ATTACHED count per drop, never one per nested call.
                counter.increase();
                busy = true;
            }
        }
    };

    /**
     * Cards leave the source row only for an empty dest site or one with rank 9 on top, and only
     * while the two together hold exactly four cards. Example: three in the source and one on the
     * dest site allow it, but 3 + 2 does not.
     */
    private final StockDrawListener.MoveCondition sourceMoveRule = new StockDrawListener.MoveCondition() {
        @Override
        public boolean canMove(SlotContainer sourceRow, SlotContainer movePile, CardSprite fixedCard) {
            CardSprite c = movePile.getLastCell();
            if (c != null && c.column != 9) {
                return false;
            }
            return sourceRow.countChildren() + movePile.countChildren() == 4;
        }
    };

    private final CardActionListener winOrLoseListener = new CardActionListener() {
        @Override
        public void onCardMoved(Pile source, Pile target, Card moveCard) {
            boolean win = true;
            SlotContainer destPile = (SlotContainer) target;
            // Runs only when the dest site holds four cards with rank 9 on top.
            if (destPile.countChildren() == 4 && destPile.getLastCell().column == 9) {
                // Pile pos + 1 must hold only rank pos, all face down. Pile 10 is SOURCE_SITE and
                // is expected to hold rank 9.
                for (int pos = 0; pos < 10; pos++) {
                    SlotContainer pile = getPlaceholder(pos + 1);
                    int count = pile.countChildren();
                    for (int sub = 0; sub < count; sub++) {
                        CardSprite card = pile.getCell(sub);
                        if (card.column != pos || card.isFaceUp()) {
                            win = false;
                            break;
                        }
                    }
                    // The first pile that fails ends the game as lost, and later piles are not
                    // checked.
                    if (!win) {
                        getGameCallback().onGameLost();
                        return;
                    }
                }
                getGameCallback().onGameWon();
            }
        }
    };

    /**
     * Moves four cards not of the given number from the pack to the site.
     *
     * @param site  Destination pile
     * @param pack  Source pack
     * @param rule  The rule
     * @param value Which number to filter
     */
    private void giveCards(SlotContainer site, ObjectPool<CardSprite> pack, RankFilter<CardSprite> rule, int value) {
        // The filter is shared between calls, so its rank is set again before each search.
        rule.rank = value;

        // Use numbers
        CardSprite c = pack.removeMatching(0, rule);
        // Each call needs four cards of other ranks still in the pack.
        site.addCell(c);
        c = pack.removeMatching(0, rule);
        site.addCell(c);
        c = pack.removeMatching(0, rule);
        site.addCell(c);
        c = pack.removeMatching(0, rule);
        site.addCell(c);
    }

    public static float getCols() {
        return 4.2f;
    }

    public static float getRows() {
        return 4.515f;
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;

        float width = getSceneWidth();
        float height = getSceneHeight();

        float cardWidth = layoutBuilder.getCardOffsetX();
        float cardHeight = layoutBuilder.getCardOffsetY();
        float gapX = Spacing.gap(cardWidth, 3f, width, 4f);
        // x of the second column.
        float secondX = gapX + (cardWidth + gapX);

        // Ensure that margin is proportional
        float border = (width - cardWidth - cardWidth - getScoreboardWidth()) / 5;
        // Creates the elapsed-time counter before the scoreboard is built
        getCounter(TIME_COUNTER);
        // border is a fifth of the width left after two cards and the scoreboard. Example: width
        // 1000, cardWidth 150 and a scoreboard of 200 give 100.
        scene.attachChild(scoreboardAtBottomRight(textures, border, 0));

        // Ensure that borders are proportional
        float gapY = (height - 4 * cardHeight) / 5;
        // Four rows with five equal gaps. Example: height 1000 and cardHeight 200 give gapY 40,
        // secondRowY 280 and thirdRowY 520.
        float secondRowY = gapY + (cardHeight + gapY);
        float thirdRowY = secondRowY + (cardHeight + gapY);

        // The bottom row sits flush with the lower edge, outside the gap layout. Example: height
        // 1000 and cardHeight 200 give 800.
        float pickY = height - cardHeight;
        SpacedRow pile = layoutBuilder.createEmptyPile(border, pickY, scene);
        pile.allowOverlap = true;
        setPlaceholder(SOURCE_SITE, pile);

        CardCondition kingRule = new CardCondition.RankEqualsCondition(9);
        // The dest site sits one card width plus one more border to the right of the source row.
        SlotContainer destSite = setPlaceholder(DEST_SITE, layoutBuilder.createEmptyPile(cardWidth + border + border, pickY, scene));
        destSite.dropRule = kingRule;
        destSite.pickRule = new CardCondition.NotKingCondition(9);
        destSite.listener = winOrLoseListener;
        // The source row draws into the dest site, gated by sourceMoveRule.
        StockDrawListener moveRule = new StockDrawListener(pile, destSite, 0, null);
        moveRule.moveCondition = sourceMoveRule;
        pile.listener = moveRule;

        getGameCallback();
        ArrayList<SlotContainer> piles = new ArrayList<>(12);
        CardActionListener dropSiteListener = cardListener;

        pile = layoutBuilder.createEmptyPile(gapX, gapY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_0_0, pile);
        pile.dropRule = numberIs1;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(secondX, gapY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_1_0, pile);
        pile.dropRule = numberIs2;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(secondX + (gapX + cardWidth), gapY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_2_0, pile);
        pile.dropRule = numberIs3;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(gapX, secondRowY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_0_1, pile);
        pile.dropRule = numberIs4;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(secondX, secondRowY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_1_1, pile);
        pile.dropRule = numberIs5;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(secondX + (gapX + cardWidth), secondRowY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_2_1, pile);
        pile.dropRule = numberIs6;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(gapX, thirdRowY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_0_2, pile);
        pile.dropRule = numberIs7;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(secondX, thirdRowY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_1_2, pile);
        pile.dropRule = numberIs8;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);

        pile = layoutBuilder.createEmptyPile(secondX + (gapX + cardWidth), thirdRowY, scene);
        pile.scaleSpacing(OFFSET);
        setPlaceholder(SITE_2_2, pile);
        pile.dropRule = numberIs9;
        pile.pickRule = sitePickRule;
        pile.listener = dropSiteListener;
        piles.add(pile);
    }

    /**
     * The deal follows the SITE_ constants: site n gets four cards not of rank n - 1, and what is
     * left goes to the source site.
     */
    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        // Get the stack
        ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck(scene, true);

        // What cards to find
        RankFilter<CardSprite> rule = new RankFilter<>(0);

        // Each pile is 4 cards
        giveCards(getPlaceholder(SITE_0_0), cards, rule, 0);
        giveCards(getPlaceholder(SITE_1_0), cards, rule, 1);
        giveCards(getPlaceholder(SITE_2_0), cards, rule, 2);
        giveCards(getPlaceholder(SITE_0_1), cards, rule, 3);
        giveCards(getPlaceholder(SITE_1_1), cards, rule, 4);
        giveCards(getPlaceholder(SITE_2_1), cards, rule, 5);
        giveCards(getPlaceholder(SITE_0_2), cards, rule, 6);
        giveCards(getPlaceholder(SITE_1_2), cards, rule, 7);
        giveCards(getPlaceholder(SITE_2_2), cards, rule, 8);

        // Move the remaining cards
        getPlaceholder(SOURCE_SITE).addCells(cards);
    }
}
