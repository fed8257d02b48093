/*
 * Sets up a Klondike-style table: it lays out four foundations, seven tableau stacks, a stock and
 * a waste pile, each with its drop, pick and click rules and listeners. It then deals a card pool
 * into those piles and reports achievements from move counters. Each pile is registered under a
 * site number with setPlaceholder, and giveCards later looks the piles up by the same numbers, so
 * setUpScene must run before giveCards. The counters taken from DefaultEngine are shared state:
 * the score listeners and the stock draw listener update them, and collectAchievements reads them
 * at the end.
 */
package it.garromex.game.engine;

import app.ads.AchievementEntry;

import app.solitaire.game.SolitaireVariant;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import board.SlotContainer;
import board.SpacedRow;
import board.VerticalLayout;

import game.layout.LayoutBuilder;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardListeners;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.WinConditionListener;
import game.solitaire.logic.LockedCardScoreListener;
import game.solitaire.logic.PairScoreListener;
import game.solitaire.logic.StockDrawListener;

import java.util.Collection;

import app.solitaire.game.CardSprite;

import rules.SourceCondition;

import scene.TableScene;
import cards.Pile;

import it.garromex.game.score.ScoreboardEntity;

import geometry.Spacing;

public class Klondike extends DefaultEngine {
    // Sites
    private static final int SOURCE_SITE = 20;
    private static final int DEST_SITE = 21;
    private static final int SOURCE_RULE = 30;
    /**
     * The seven tableau site numbers are consecutive (6 to 12), because the stack loop registers
     * stack i under MOVE_SITE_1 + stackIdx.
     */
    private static final int MOVE_SITE_1 = 6;
    private static final int MOVE_SITE_2 = 7;
    private static final int MOVE_SITE_3 = 8;
    private static final int MOVE_SITE_4 = 9;
    private static final int MOVE_SITE_5 = 10;
    private static final int MOVE_SITE_6 = 11;
    private static final int MOVE_SITE_7 = 12;
    /**
     * Sites 1 to 4 are the foundations; the drag action and foundationGroup both reach them
     * through these numbers.
     */
    private static final int WIN_SITE_1 = 1;
    private static final int WIN_SITE_2 = 2;
    private static final int WIN_SITE_3 = 3;
    private static final int WIN_SITE_4 = 4;
    // Rules
    private static final CardCondition.AllOfCondition destinationRule = new CardCondition.AllOfCondition(CardCondition.SAME_SUIT, CardCondition.ONE_HIGHER, CardCondition.ACE_OR_HIDDEN, CardCondition.NOT_HIDDEN);

    @Override
    public Collection<AchievementEntry> collectAchievements(SolitaireVariant solitaireVariant) {
        // Builds on the superclass list and only appends the two variant-specific entries.
        Collection<AchievementEntry> achievements = super.collectAchievements(solitaireVariant);
        // CARD_SWAP is the counter handed to the stock's StockDrawListener, so a zero count here
        // means no draw action was counted during the game.
        if (this.getCounter(DefaultEngine.CARD_SWAP).getCount() == 0) {
            achievements.add(SolitaireVariant.klondike.hellAchievement);
        }
        // CARD_MOVED is the counter behind runInterleaveBonus, which is one of the conditions in
        // the tableau drop rule.
        if (this.getCounter(DefaultEngine.CARD_MOVED).getCount() == 0) {
            achievements.add(SolitaireVariant.klondike.moveAchievement);
        }
        return achievements;
    }

    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        ObjectPool<CardSprite> cards = layoutBuilder.buildFrenchDeck(scene, true);

        // Stack k receives k cards, 1 through 7, for 28 cards in total. The getPlaceholder lookups
        // only work after setUpScene has registered these sites.
        this.getPlaceholder(Klondike.MOVE_SITE_1).addCellsLimited(cards, 1);
        this.getPlaceholder(Klondike.MOVE_SITE_2).addCellsLimited(cards, 2);
        this.getPlaceholder(Klondike.MOVE_SITE_3).addCellsLimited(cards, 3);
        this.getPlaceholder(Klondike.MOVE_SITE_4).addCellsLimited(cards, 4);
        this.getPlaceholder(Klondike.MOVE_SITE_5).addCellsLimited(cards, 5);
        this.getPlaceholder(Klondike.MOVE_SITE_6).addCellsLimited(cards, 6);
        this.getPlaceholder(Klondike.MOVE_SITE_7).addCellsLimited(cards, 7);
        // The stock takes every card still left in the pool after the tableau deal.
        this.getPlaceholder(Klondike.SOURCE_SITE).addCells(cards);
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        // Assumes the textures object is a TableAssets; any other TextureDefaults fails this cast
        // with a ClassCastException.
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;
        final float sceneWidth = this.getSceneWidth();
        final float sceneHeight = this.getSceneHeight();
        final float cardWidth = layoutBuilder.getCardOffsetX();
        final float cardHeight = layoutBuilder.getCardOffsetY();
        final float paddingX = Spacing.gap(cardWidth, 7.0f, sceneWidth, 8.0f);
        // columnPitch is the pitch of one column, a card width plus one padding.
        final float columnPitch = cardWidth + paddingX;
        // For example, with cardHeight 100, rowGap is 20, tableauTopY is 120 and tableauY is 140.
        final float rowGap = cardHeight * 0.2f;
        final float tableauTopY = cardHeight + rowGap;

        // Set up scoreboard and score listeners
        ScoreboardEntity scoreboard = this.scoreboardAtBottomLeft(textures, paddingX, 0.0f);
        // A single listener instance is shared by all four foundations through foundationListener.
        final DualScoreListener foundationOrMoveScore = new DualScoreListener(this.getCounter(DefaultEngine.CARD_ATTACHED), this.getCounter(DefaultEngine.CARD_DETACHED));
        // Counts cards turned face up on the tableau; it is wired into stackListener below.
        final LockedCardScoreListener unlockBonus = new LockedCardScoreListener(this.getCounter(DefaultEngine.CARD_UNFOLDED));
        final PairScoreListener runInterleaveBonus = new PairScoreListener(this.getCounter(DefaultEngine.CARD_MOVED));
        scene.attachChild(scoreboard);

        // Build foundations
        final WinConditionListener foundationGroup = new WinConditionListener(this.getGameCallback(), 13);
        // The same composite listener goes on all four foundations, so scoring and the win check
        // both see every foundation drop.
        final CompositeCardListener foundationListener = new CompositeCardListener(foundationOrMoveScore, foundationGroup);
        final float foundationRow1Y = rowGap;
        // Stack i sits at paddingX + i * columnPitch, so the foundations line up above stacks 3 to
        // 6, and the stock and waste sit above stacks 0 and 1.
        float foundationX = 3.0f * columnPitch + paddingX;
        SlotContainer foundation = layoutBuilder.createPile(foundationX, foundationRow1Y, scene, LayoutBuilder.PileType.ACE);
        foundation.pickRule = CardCondition.ACCEPT_ALL;
        foundation.dropRule = Klondike.destinationRule;
        foundation.listener = foundationListener;
        SlotContainer foundationSlot = this.setPlaceholder(WIN_SITE_1, foundation);
        foundationGroup.slots.add(foundationSlot);
        foundationX += columnPitch;
        foundation = layoutBuilder.createPile(foundationX, foundationRow1Y, scene, LayoutBuilder.PileType.ACE);
        foundation.pickRule = CardCondition.ACCEPT_ALL;
        foundation.dropRule = Klondike.destinationRule;
        foundation.listener = foundationListener;
        foundationSlot = this.setPlaceholder(WIN_SITE_2, foundation);
        foundationGroup.slots.add(foundationSlot);
        foundationX += columnPitch;
        foundation = layoutBuilder.createPile(foundationX, foundationRow1Y, scene, LayoutBuilder.PileType.ACE);
        foundation.pickRule = CardCondition.ACCEPT_ALL;
        foundation.dropRule = Klondike.destinationRule;
        foundation.listener = foundationListener;
        foundationSlot = this.setPlaceholder(WIN_SITE_3, foundation);
        foundationGroup.slots.add(foundationSlot);
        foundationX += columnPitch;
        foundation = layoutBuilder.createPile(foundationX, foundationRow1Y, scene, LayoutBuilder.PileType.ACE);
        foundation.pickRule = CardCondition.ACCEPT_ALL;
        foundation.dropRule = Klondike.destinationRule;
        foundation.listener = foundationListener;
        foundationSlot = this.setPlaceholder(WIN_SITE_4, foundation);
        foundationGroup.slots.add(foundationSlot);
        // The extra rowGap leaves a second gap below the foundation row before the tableau starts.
        final float tableauY = tableauTopY + rowGap;
        // The first stacks stand above the scoreboard and are kept shorter
        final int shortStacks = 3;
        final int numberOfStacks = 7;
        // Height left for a stack from its top at tableauY down to one rowGap above the scene
        // bottom. For example, sceneHeight 800 gives 800 - 120 - 20 - 20 = 640.
        final float restOfCards = sceneHeight - tableauTopY - rowGap - rowGap;
        // The scoreboard is anchored at the bottom left, so stacks over it lose its height. For
        // example, a 60-high scoreboard gives 580.
        final float stackHeightShort = restOfCards - scoreboard.getHeight();
        // Built from the foundation placeholders, so it must come after the four setPlaceholder
        // calls above. The same instance serves as click rule and listener for every stack and for
        // the waste.
        final CardTargetGroup.RuleCardDragAction drag = new CardTargetGroup.RuleCardDragAction(this.getPlaceholder(WIN_SITE_1), this.getPlaceholder(WIN_SITE_2), this.getPlaceholder(WIN_SITE_3), this.getPlaceholder(WIN_SITE_4));
        final CompositeCardListener stackListener = new CompositeCardListener(drag, unlockBonus, CardListeners.UNLOCK_LISTENER);

        // One rule instance is shared by all seven stacks. Because runInterleaveBonus sits among
        // the conditions, it is consulted on every drop check.
        final CardCondition.AllOfCondition dropRule = new CardCondition.AllOfCondition(
                CardCondition.OPPOSITE_COLOR,
                CardCondition.ONE_LOWER,
                CardCondition.FRENCH_KING_OR_HIDDEN,
                runInterleaveBonus
        );

        // Build stacks
        float stackX = paddingX;
        for (int stackIdx = 0; stackIdx < numberOfStacks; ++stackIdx) {
            final VerticalLayout stack = layoutBuilder.createRunPileWithKind(stackX, tableauY, scene, LayoutBuilder.PileType.KING);
            stack.autoSpacing = true;
            // Stacks 0, 1 and 2 get the reduced height; stacks 3 to 6 use the full height.
            stack.totalHeight = ((stackIdx < shortStacks) ? stackHeightShort : restOfCards);
            stack.dropRule = dropRule;
            stack.pickRule = CardCondition.NOT_LOCKED;
            stack.clickRule = drag;
            stack.listener = stackListener;
            // The container that setPlaceholder returns is the one added to
            // runInterleaveBonus.piles, so that listener tracks every tableau stack.
            final SlotContainer stackSlot = this.setPlaceholder(MOVE_SITE_1 + stackIdx, stack);
            runInterleaveBonus.piles.add(stackSlot);
            stackX += columnPitch;
        }

        // Instantiate stock playing pile
        final SpacedRow playStack = layoutBuilder.createFoundationPile(paddingX, rowGap, scene);
        playStack.allowOverlap = true;
        this.setPlaceholder(Klondike.SOURCE_SITE, playStack);

        // Instantiate waste pile and attach the stock's draw action
        final SlotContainer waste = layoutBuilder.createEmptyPile(paddingX + columnPitch, rowGap, scene);
        // The waste accepts cards only when they come from the stock pile.
        waste.dropRule = new SourceCondition(new Pile[]{playStack});
        waste.pickRule = CardCondition.NOT_HIDDEN;
        waste.listener = drag;
        waste.clickRule = drag;
        this.setPlaceholder(DEST_SITE, waste);
        // The stock's listener is assigned last because StockDrawListener needs the waste to
        // exist. It is registered under SOURCE_RULE rather than a pile site, and each draw feeds
        // the CARD_SWAP counter read by collectAchievements.
        playStack.listener = this.setDropSiteListener(SOURCE_RULE, new StockDrawListener(playStack, waste, Integer.MAX_VALUE, this.getCounter(DefaultEngine.CARD_SWAP)));
    }

    /**
     * Returns a fixed value that depends on neither the instance nor the variant; getRows returns
     * the same value.
     */
    public static float getCols() {
        return 7.3499994F;
    }

    public static float getRows() {
        return 7.3499994F;
    }
}
