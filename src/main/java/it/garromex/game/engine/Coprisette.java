/*
 * Sets up and deals a patience game on twelve tableau piles, laid out in three rows of four, plus
 * a stock pile and a waste pile. The engine base calls setUpScene first, which creates the piles
 * and wires their rules. It then calls giveCards, which reorders the deck with prepareDeck, deals
 * one card to each tableau pile and puts the rest into the stock in reversed order. Every tableau
 * pile shares one TableauDropRule, stock draws are gated by FoundationDropRule, and WinRule checks
 * all twelve pile tops after each move to report a win or a loss through the game callback.
 */
package it.garromex.game.engine;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;
import app.solitaire.game.CardSprite;
import app.solitaire.game.GameCallback;
import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import board.SlotContainer;
import board.SpacedRow;

import game.layout.LayoutBuilder;
import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.StockDrawListener;


import java.util.ArrayList;
import java.util.Collections;

public class Coprisette extends DefaultEngine {

    /**
     * Tableau site ids are named by column then row, and ids 1 to 12 run row by row, so ids 1 to 4
     * form the first row of four.
     */
    private static final int SITE_0_0 = 1;
    private static final int SITE_0_1 = 5;
    private static final int SITE_0_2 = 9;

    private static final int SITE_1_0 = 2;
    private static final int SITE_1_1 = 6;
    private static final int SITE_1_2 = 10;

    private static final int SITE_2_0 = 3;
    private static final int SITE_2_1 = 7;
    private static final int SITE_2_2 = 11;

    private static final int SITE_3_0 = 4;
    private static final int SITE_3_1 = 8;
    private static final int SITE_3_2 = 12;

    /**
     * Ids for the stock and waste piles sit apart from 1 to 12, because setPlaceholder rejects a
     * repeated id.
     */
    private static final int SOURCE_SITE = 21;
    private static final int DEST_SITE = 22;

    /**
     * Holds no state, so one instance serves all twelve tableau piles.
     */
    private static final class TableauDropRule implements CardCondition {
        @Override
        public boolean accepts(SlotContainer drop, CardSprite card) {
            CardSprite dest = drop.getLastCell();
            // An empty pile takes any card.
            if (dest == null) {
                return true;
            }
            int destColumn = dest.column;
            // Nothing may be placed on a card whose column value is above 6.
            if (destColumn > 6) {
                return false;
            }
            int column = card.column;
            // A card above 6 may go onto any card of 6 or less.
            if (column > 6) {
                return true;
            }
            // Two 6s may pair with each other.
            if (destColumn == 6 && column == 6) {
                return true;
            }
            // Otherwise the two values must add up to 5, for example 2 onto 3 or 0 onto 5, while 4
            // onto 4 is refused.
            return column + destColumn == 5;
        }
    }

    /**
     * Used by the stock draw rule: a card may go to the waste only while the waste is empty or its
     * top card's column value is below 7.
     */
    private static final class FoundationDropRule implements StockDrawListener.MoveCondition {
        @Override
        public boolean canMove(SlotContainer stock, SlotContainer foundation, CardSprite card) {
            CardSprite dest = foundation.getLastCell();
            return dest == null || dest.column < 7;
        }
    }

    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        // The deck comes from the layout builder, and prepareDeck reorders its items before the
        // deal starts.
        final ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck(scene, true);
        prepareDeck(cards);
        // Sites 1 to 12 each get one card, in id order, so the deal goes row by row.
        getPlaceholder(SITE_0_0).addCell(cards.obtain(false));
        getPlaceholder(SITE_1_0).addCell(cards.obtain(false));
        getPlaceholder(SITE_2_0).addCell(cards.obtain(false));
        getPlaceholder(SITE_3_0).addCell(cards.obtain(false));
        getPlaceholder(SITE_0_1).addCell(cards.obtain(false));
        getPlaceholder(SITE_1_1).addCell(cards.obtain(false));
        getPlaceholder(SITE_2_1).addCell(cards.obtain(false));
        getPlaceholder(SITE_3_1).addCell(cards.obtain(false));
        getPlaceholder(SITE_0_2).addCell(cards.obtain(false));
        getPlaceholder(SITE_1_2).addCell(cards.obtain(false));
        getPlaceholder(SITE_2_2).addCell(cards.obtain(false));
        getPlaceholder(SITE_3_2).addCell(cards.obtain(false));
        final SlotContainer mazzetto = getPlaceholder(SOURCE_SITE);
        // Reverses the remaining items in place by swapping mirror pairs. With 28 items, 14 swaps
        // exchange 0 with 27 through 13 with 14, and an odd count leaves the middle item where it
        // is.
        final int centro = cards.items.size() / 2;
        for (int i = 0; i < centro; i++) {
            Collections.swap(cards.items, i, cards.items.size() - 1 - i);
        }
        // All remaining cards go into the stock in that reversed order.
        mazzetto.addCells(cards);
    }

    /*
    Among the last twelve cards, every card above 6 after the third one found is moved
    to the front of the deck. Then, if the front card is not above 6, the first card above 6
    found going down from just below the last twelve is moved to the front.
     */
    public static <C extends ObjectPool.Poolable> void prepareDeck(ObjectPool<C> deck) {
        // moved counts cards above 6 met in the window, and kept counts window positions that were
        // kept.
        int moved = 0, kept = 0;
        while (kept < 12) {
            C c = deck.items.get(deck.items.size() - 1 - kept);
            if (c.getIndex() > 6) {
                moved++;
                if (moved > 3) {
                    // The remove plus the insert at index 0 slides the card one below into this
                    // same position. That is why kept is not advanced: that card is checked next.
                    // The window ends with at most three cards above 6. For example, with five such
                    // cards, the fourth and fifth found go to the front.
                    c = deck.items.remove(deck.items.size() - 1 - kept);
                    deck.items.add(0, c);
                    continue;
                }
            }
            kept++;
        }
        // A front card above 6 already meets the second step, so nothing more is moved.
        if (deck.items.get(0).getIndex() > 6) {
            return;
        }
        // The search starts just below the twelve-item window, at index 27 when there are 40
        // items, and moves toward index 0.
        int i = deck.items.size() - 1 - 12;
        C c = null;
        while (i > -1) {
            if (deck.items.get(i).getIndex() > 6) {
                c = deck.items.remove(i);
                break;
            }
            i--;
        }
        deck.items.add(0, c);
    }//prepareDeck()

    /**
     * Keeps the tableau piles for the win test and the stock and waste piles for the loss test.
     */
    public static final class WinRule extends CardActionListener.CardActionListenerAdapter {
        /**
         * Filled by setUpScene in site id order, one entry per tableau pile.
         */
        public final ArrayList<SlotContainer> columns = new ArrayList<>(12);
        public final GameCallback callback;
        public final SlotContainer sourcePlaceholder;
        public final SlotContainer destPlaceholder;

        public WinRule(GameCallback callback, SlotContainer sourcePlaceholder,
                SlotContainer destPlaceholder) {
            this.callback = callback;
            this.sourcePlaceholder = sourcePlaceholder;
            this.destPlaceholder = destPlaceholder;
        }

        @Override
        public void onCardMoved(Pile source, Pile target, Card card) {
            // A win needs every pile non-empty with a top card above 6. Otherwise the game is
            // lost once stock and waste are both empty.
            boolean won = ((CardSprite) card).column >= 7;
            // The moved card must itself be 7 or more. Any tracked pile that is empty or topped
            // below 7 then clears won.
            for (SlotContainer next : columns) {
                CardSprite top = next.getLastCell();
                if (top == null || top.column < 7) {
                    won = false;
                }
            }
            // The loss test is reached only when no win was found.
            if (won) {
                callback.onGameWon();
            } else if (sourcePlaceholder.isEmpty() && destPlaceholder.isEmpty()) {
                callback.onGameLost();
            }
        }

        /**
         * Nothing needs to happen when a card leaves a pile.
         */
        @Override
        public void onCardLeft(Pile pile, Card card) {
        }
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        // The layout builder is read from the assets, so textures must be a TableAssets or the
        // cast throws.
        final LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;
        final float screenWidth = getSceneWidth();
        final float screenHeight = getSceneHeight();
        final float cardWidth = layoutBuilder.getCardOffsetX();
        final float cardHeight = layoutBuilder.getCardOffsetY();
        // Splits the spare width into five equal gaps around four card columns. With width 1000
        // and card width 150, firstX is 80 and offsetX is 230, giving columns at 80, 310, 540 and
        // 770.
        final float firstX = (screenWidth - cardWidth * 4) / 5;
        final float offsetX = cardWidth + firstX;
        // The width left after two cards and the scoreboard (0.4 of the width) is split into five
        // gaps. With width 1000 and card width 150, stockX is (1000 - 300 - 400) / 5 = 60.
        final float stockX = (screenWidth - cardWidth - cardWidth - getScoreboardWidth()) / 5;
        // The scoreboard is inset from the right edge by that same gap.
        scene.attachChild(scoreboardAtBottomRight(textures, stockX, 0f));
        // Vertical gaps leave room for four card heights: three tableau rows plus the stock row at
        // stockY.
        float startY = (screenHeight - 4 * cardHeight) / 5;
        final float offsetY = cardHeight + startY;
        final float stockY = screenHeight - cardHeight;
        final SpacedRow sourcePlaceholder = layoutBuilder.createEmptyPile(stockX, stockY, scene);
        sourcePlaceholder.allowOverlap = true;
        setPlaceholder(SOURCE_SITE, sourcePlaceholder);
        final SlotContainer destPlaceholder =
                layoutBuilder.createEmptyPile(cardWidth + stockX + stockX, stockY, scene);
        // Cards can always be picked from the waste pile.
        destPlaceholder.pickRule = CardCondition.ACCEPT_ALL;
        setPlaceholder(DEST_SITE, destPlaceholder);
        // Draws move cards from the stock to the waste, gated by FoundationDropRule.
        final StockDrawListener stockDrawRule = new StockDrawListener(sourcePlaceholder,
                destPlaceholder, 0, null);
        stockDrawRule.moveCondition = new FoundationDropRule();
        // The stock pile's listener is the draw rule alone, so it does not use the shared score
        // and win listener.
        sourcePlaceholder.listener = stockDrawRule;

        // The score listener and the win rule are combined into one listener that all twelve
        // tableau piles share, so events from any of them reach both.
        WinRule winRule = new WinRule(getGameCallback(), sourcePlaceholder, destPlaceholder);
        DualScoreListener scoreListener = new DualScoreListener(
                getCounter(CARD_ATTACHED),
                getCounter(CARD_DETACHED)
        );
        final TableauDropRule tableauDropRule = new TableauDropRule();
        final CompositeCardListener listener = new CompositeCardListener(scoreListener, winRule);
        float startX = firstX;

        // Piles are placed row by row: x advances by offsetX, and each new row resets x to firstX
        // while y advances by offsetY. Every pile gets the same drop rule, pick rule and listener,
        // and is added to winRule.columns.
        Rules:
        {
            SlotContainer pile = setPlaceholder(SITE_0_0, layoutBuilder.createEmptyPile(startX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_1_0, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_2_0, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_3_0, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_0_1, layoutBuilder.createEmptyPile(startX = firstX, startY += offsetY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_1_1, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_2_1, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_3_1, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_0_2, layoutBuilder.createEmptyPile(startX = firstX, startY += offsetY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_1_2, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_2_2, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
            pile = setPlaceholder(SITE_3_2, layoutBuilder.createEmptyPile(startX += offsetX, startY, scene));
            pile.dropRule = tableauDropRule;
            pile.pickRule = CardCondition.LOW_RANK_TARGET;
            pile.listener = listener;
            winRule.columns.add(pile);
        }//Rules

    }//setUpScene()

    /**
     * Both are static, so callers can read them without an engine instance.
     */
    public static float getCols() {
        return 4.2f;
    }

    public static float getRows() {
        return 4.2f;
    }
}//Coprisette.java
