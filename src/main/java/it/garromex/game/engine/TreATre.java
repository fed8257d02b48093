/*
 * Builds a solitaire board with four columns, each pairing an ACE-type pile above a KING-type
 * pile, plus a deck and a waste beneath them, then deals an Italian deck into the deck pile.
 * setUpScene has to run before giveCards, because giveCards fetches the deck pile that setUpScene
 * registers under SOURCE_SITE. setRuleTo gives each pair its drop rules, a shared score-and-win
 * listener and cross-linked suit conditions. The deck's draw listener asks all eight site piles
 * whether any would take a card. giveCards adds three cards of distinct suits after the rest of
 * the deck.
 */
package it.garromex.game.engine;

import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireVariant;

import board.ColumnLayout;
import board.SlotContainer;
import board.SpacedRow;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import game.layout.LayoutBuilder;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DrawMultipleListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.WinConditionListener;

import it.garromex.game.score.GameScore;

import java.util.Collection;
import java.util.Collections;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

import geometry.Spacing;

import util.ExcludedValues;

import app.ads.AchievementEntry;

public class TreATre extends DefaultEngine {
    /** Linea di partenza */
    private static final int SITE_0_0   = 1;
    private static final int SITE_1_0   = 2;
    private static final int SITE_2_0   = 3;
    private static final int SITE_3_0   = 4;
    /** Linea di arrivo */
    private static final int SITE_0_1   = 5;
    private static final int SITE_1_1   = 6;
    private static final int SITE_2_1   = 7;
    private static final int SITE_3_1   = 8;
    /** Mazzo */
    private static final int SOURCE_SITE = 11;
    /** Scarti */
    private static final int DEST_SITE = 12;
    /** Punteggio doppio per ogni carta aggiunta */
    private static final GameScore.ScoreCategory CARD_ATTACHED = new GameScore.ScoreCategory(DefaultEngine.CARD_ATTACHED.id, DefaultEngine.CARD_ATTACHED.description, 2 * DefaultEngine.CARD_ATTACHED.value);

    public static float getCols() {
        return 5.25f;
    }

    public static float getRows() {
        return 3.1499999f;
    }

    /**
     * Incremented by the onCardLeft callback of the drag handler that setUpScene installs as the
     * waste pile's listener; nothing in this class resets it.
     */
    public int movement = 0;

    /**
     * Adds the variant's hell achievement to the inherited ones only while the CARD_SWAP counter
     * is still zero; that is the same counter setUpScene hands to the deck's draw listener.
     */
    @Override
    public Collection<AchievementEntry> collectAchievements(SolitaireVariant currentVariant) {
        final Collection<AchievementEntry> achievements = super.collectAchievements(currentVariant);
        if (getCounter(CARD_SWAP).getCount() == 0) {
            achievements.add(SolitaireVariant.treATre.hellAchievement);
        }
        return achievements;
    }

    @Override
    public void giveCards(final TableScene scene, final LayoutBuilder layoutBuilder) {
        // The layout builder makes the whole deck. Three cards are then pulled out so that they can
        // be added after everything else.
        final ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck(scene, true);
        final SlotContainer source = getPlaceholder(SOURCE_SITE);

        // Up to two suits are excluded. Each pick may not repeat an earlier suit, so the three
        // pulled cards all have different suits.
        final ExcludedValues<Integer> excludedSuits = new ExcludedValues<Integer>(2);
        final CardSprite firstCard = cards.removeMatching(0, excludedSuits);
        excludedSuits.excluded.add(firstCard.suit);
        final CardSprite secondCard = cards.removeMatching(0, excludedSuits);
        excludedSuits.excluded.add(secondCard.suit);
        final CardSprite thirdCard = cards.removeMatching(0, excludedSuits);

        // The remaining cards go in first. The three cards of distinct suit are always the last
        // three added to the deck pile.
        source.addCells(cards);
        source.addCell(firstCard);
        source.addCell(secondCard);
        source.addCell(thirdCard);
    }

    /**
     * A card is accepted only if its suit equals the suit of the first child cell of each paired
     * pile. An empty pile adds no constraint, so two empty piles accept any suit.
     */
    public static final class SiteMatchRule implements CardCondition {
        public final SlotContainer left;
        public final SlotContainer right;

        public SiteMatchRule(SlotContainer left, SlotContainer right) {
            this.left = left;
            this.right = right;
        }

        @Override
        public boolean accepts(SlotContainer owner, CardSprite card) {
            final CardSprite leftCard = this.left.getFirstChildCell();
            // If the left pile starts with a cup and the right pile is empty, a cup passes both
            // checks and any other suit is rejected here; once both piles hold cards, a card must
            // match both.
            if (leftCard != null && card.suit != leftCard.suit) return false;
            final CardSprite rightCard = this.right.getFirstChildCell();
            if (rightCard != null && card.suit != rightCard.suit) return false;
            return true;
        }
    }

    /**
     * Wires one ace/king pair: both piles share one SiteMatchRule and rule1, the ace pile adds
     * ONE_HIGHER and ACE_OR_HIDDEN, and the king pile adds ONE_LOWER and KING_OR_HIDDEN. Both
     * piles get the same listener and join winListener's slots. The pair is then added to every
     * condition in rules, so a pair's own condition never lists its own piles.
     */
    private static void setRuleTo(final SlotContainer left, final SlotContainer right, final CardActionListener listener, final WinConditionListener winListener, final CardCondition.NoSameSuitCondition rule1, final CardCondition.NoSameSuitCondition... rules) {
        final SiteMatchRule siteMatchRule = new SiteMatchRule(left, right);
        left.dropRule = new CardCondition.AllOfCondition(CardCondition.ONE_HIGHER, CardCondition.ACE_OR_HIDDEN, CardCondition.PILE_BELOW_FIVE, siteMatchRule, rule1);
        right.dropRule = new CardCondition.AllOfCondition(CardCondition.ONE_LOWER, CardCondition.KING_OR_HIDDEN, CardCondition.PILE_BELOW_FIVE, siteMatchRule, rule1);
        left.listener = listener;
        winListener.slots.add(left);
        right.listener = listener;
        winListener.slots.add(right);
        // Across the four calls in setUpScene, each pair's rule1 comes back as rules in the other
        // three calls. For example, dropRule0 ends up holding the piles of pairs 1, 2 and 3, six
        // piles in all.
        for (CardCondition.NoSameSuitCondition condition : rules) {
            Collections.addAll(condition.piles, left, right);
        }
    }

    /**
     * Places four pile columns with the ace piles in one row and the king piles one row step
     * below, then the deck and waste below those, then the scoreboard; in siteGroup the ace piles
     * sit at even indices and the king piles at odd ones.
     */
    @Override
    public void setUpScene(final TableScene scene, final TextureDefaults textures) {
        final LayoutBuilder layoutBuilder = ((TableAssets)textures).layoutBuilder;

        final float sceneWidth = getSceneWidth();
        final float sceneHeight = getSceneHeight();

        final float cardWidth = layoutBuilder.getCardOffsetX();
        final float cardHeight = layoutBuilder.getCardOffsetY();

        // column2 is both the left edge of the first pile column and the gap between columns;
        // column3, one card width plus that gap, is the step from one column to the next, and row2
        // and row3 play the same parts vertically.
        final float column2 = Spacing.gap(cardWidth, 4, sceneWidth, 5);
        final float column3 = cardWidth + column2;
        final float row2 = Spacing.gap(cardHeight, 3, sceneHeight, 4);
        final float row3 = cardHeight + row2;

        // The deck's canAccept loops over this array and dereferences every entry, so all eight
        // slots must be assigned before any draw happens; the same array is also handed to the
        // drag handler.
        final SlotContainer[] siteGroup = new SlotContainer[8];
        final CardTargetGroup.RuleCardDragAction dragHandler = new CardTargetGroup.RuleCardDragAction(siteGroup) {
            @Override
            public void onCardLeft(Pile pile, Card card) {
                ++movement;
            }
        };
        // This one win listener receives all eight site piles through setRuleTo, and siteListener
        // wraps it together with the doubled attach score so each site event reaches both.
        final WinConditionListener winListener = new WinConditionListener(getGameCallback(), 5);
        final CompositeCardListener siteListener = new CompositeCardListener(new DualScoreListener(getCounter(CARD_ATTACHED), null), winListener);

        // One suit condition per ace/king pair, each filled by setRuleTo with the six piles of the
        // other three pairs; the 6 given to each constructor equals that pile count.
        final CardCondition.NoSameSuitCondition dropRule0 = new CardCondition.NoSameSuitCondition(6);
        final CardCondition.NoSameSuitCondition dropRule2 = new CardCondition.NoSameSuitCondition(6);
        final CardCondition.NoSameSuitCondition dropRule4 = new CardCondition.NoSameSuitCondition(6);
        final CardCondition.NoSameSuitCondition dropRule6 = new CardCondition.NoSameSuitCondition(6);

        siteGroup[0] = setPlaceholder(SITE_0_0, layoutBuilder.createPile(column2, row2, scene, LayoutBuilder.PileType.ACE));
        // Riga dei re, sotto quella degli assi
        final float kingRow = row2 + row3;
        siteGroup[1] = setPlaceholder(SITE_0_1, layoutBuilder.createPile(column2, kingRow, scene, LayoutBuilder.PileType.KING));
        // Each call passes its own pair's condition first and the other three after it in rotated
        // order, so every condition receives each foreign pair exactly once.
        setRuleTo(siteGroup[0], siteGroup[1], siteListener, winListener, dropRule0, dropRule2, dropRule4, dropRule6);
        final float column4 = column2 + column3;
        siteGroup[2] = setPlaceholder(SITE_1_0, layoutBuilder.createPile(column4, row2, scene, LayoutBuilder.PileType.ACE));
        siteGroup[3] = setPlaceholder(SITE_1_1, layoutBuilder.createPile(column4, kingRow, scene, LayoutBuilder.PileType.KING));
        setRuleTo(siteGroup[2], siteGroup[3], siteListener, winListener, dropRule2, dropRule4, dropRule6, dropRule0);
        final float column5 = column4 + column3;
        siteGroup[4] = setPlaceholder(SITE_2_0, layoutBuilder.createPile(column5, row2, scene, LayoutBuilder.PileType.ACE));
        siteGroup[5] = setPlaceholder(SITE_2_1, layoutBuilder.createPile(column5, kingRow, scene, LayoutBuilder.PileType.KING));
        setRuleTo(siteGroup[4], siteGroup[5], siteListener, winListener, dropRule4, dropRule6, dropRule0, dropRule2);
        final float column6 = column5 + column3;
        siteGroup[6] = setPlaceholder(SITE_3_0, layoutBuilder.createPile(column6, row2, scene, LayoutBuilder.PileType.ACE));
        siteGroup[7] = setPlaceholder(SITE_3_1, layoutBuilder.createPile(column6, kingRow, scene, LayoutBuilder.PileType.KING));
        setRuleTo(siteGroup[6], siteGroup[7], siteListener, winListener, dropRule6, dropRule0, dropRule2, dropRule4);

        // The deck sits 40% of column2 in from the left, one row step below the kings, and the
        // waste starts one card width plus that same margin to its right; for example, column2 50
        // gives deltaX 20 and a waste at 40 plus the card width.
        final float deltaX = (float)((double) column2 * 0.4d);
        final float slotY = kingRow + row3;
        final SpacedRow source = layoutBuilder.createFoundationPile(deltaX, slotY, scene);
        setPlaceholder(SOURCE_SITE, source).allowOverlap = true;

        final ColumnLayout waste = new ColumnLayout(
                scene, deltaX + (cardWidth + deltaX), slotY,
                layoutBuilder.gameConfig.maxWidth, layoutBuilder.gameConfig.maxHeight,
                layoutBuilder.drawBuffer, layoutBuilder.getCachedPile(LayoutBuilder.PileType.EMPTY),
                3
        );
        final SlotContainer upperSlot = setPlaceholder(DEST_SITE, waste);
        // Face-up cards can be picked from the waste, nothing can be dropped onto it, and both
        // clicks and pile events go to dragHandler, which is what advances movement.
        upperSlot.pickRule = CardCondition.NOT_HIDDEN;
        upperSlot.dropRule = CardCondition.REJECT_ALL;
        upperSlot.clickRule = dragHandler;
        upperSlot.listener = dragHandler;

        // Moves cards from the deck to the waste, using the CARD_SWAP counter and the same count
        // of 3 as the waste layout. Its canAccept override returns true as soon as any site's drop
        // rule accepts the card.
        source.listener = new DrawMultipleListener(this, source, waste, getCounter(CARD_SWAP), 3) {
            @Override
            public final boolean canAccept(CardSprite card) {
                for (SlotContainer slot : siteGroup) {
                    if (slot.dropRule.accepts(slot, card)) return true;
                }
                return false;
            }
        };

        scene.attachChild(
                scoreboardAt(textures, sceneWidth - deltaX - getScoreboardWidth(), getScoreboardHeight() / 2f + (sceneHeight - row3))
        );
    }
}
