/*
 * Builds and deals a cross-shaped solitaire table: four corner piles, five cross piles dealt one
 * card each, and a source pile with a waste pile beside it. setUpScene must run before giveCards
 * and isPlayable, because it registers each pile under its placeholder key and creates winOrLose.
 * Corner and cross drop rules chain rank and suit conditions with CornerRule or CrossRule, which
 * add to score counters according to the pile a card came from. winOrLose tracks the waste, corner
 * and cross piles, and it checks the game state after a move only once the source pile is empty.
 */
package it.garromex.game.engine;

import app.ads.AchievementEntry;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import app.solitaire.game.CardSprite;
import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireVariant;

import rules.SourceCondition;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import java.util.Collection;

import game.layout.LayoutBuilder;

import geometry.Spacing;

import board.SlotContainer;
import board.SpacedRow;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardListeners;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.GameEndChecker;
import game.solitaire.logic.StockDrawListener;

import app.ui.ArrayUtils;

import it.garromex.game.score.ScoreboardEntity;

import scene.TableScene;
import cards.Pile;
import cards.Card;

public class LaCroce extends DefaultEngine {
    /**
     * Score categories whose counters setUpScene hands to CornerRule and CrossRule.
     * SCORE_SOURCE_TO_CORNER counts moves from the waste, because CornerRule increases it for
     * cards picked from wasteSite.
     */
    private static final GameScore.ScoreCategory SCORE_CROSS_TO_CROSS = new GameScore.ScoreCategory(20, R.string.score_cross_to_cross, -1);
    private static final GameScore.ScoreCategory SCORE_CORNER_TO_CROSS = new GameScore.ScoreCategory(21, R.string.score_corner_to_cross, -15);
    private static final GameScore.ScoreCategory SCORE_CROSS_TO_CORNER = new GameScore.ScoreCategory(22, R.string.score_cross_to_corner, 10);
    private static final GameScore.ScoreCategory SCORE_SOURCE_TO_CORNER = new GameScore.ScoreCategory(23, R.string.score_placed_from_buck, 5);
    /**
     * Placeholder keys: WIN_SITE_1 to 4 are the corner piles, MOVE_SITE_1 to 5 the cross piles,
     * SOURCE_SITE the source and DEST_SITE the waste. SOURCE_RULE is the key given to
     * setDropSiteListener.
     */
    private static final int WIN_SITE_1 = 1;
    private static final int WIN_SITE_2 = 2;
    private static final int WIN_SITE_3 = 3;
    private static final int WIN_SITE_4 = 4;
    private static final int MOVE_SITE_1 = 5;
    private static final int MOVE_SITE_2 = 6;
    private static final int MOVE_SITE_3 = 7;
    private static final int MOVE_SITE_4 = 8;
    private static final int MOVE_SITE_5 = 9;
    private static final int SOURCE_SITE = 10;
    private static final int DEST_SITE = 11;
    /**
     * Passed to StockDrawListener together with the CARD_SWAP counter.
     */
    private static final int SOURCE_SWAP_COUNT = 0;
    private static final int SOURCE_RULE = 13;
    /**
     * Created in setUpScene and read by isPlayable, so it stays null until setUpScene has run.
     */
    private GameEndChecker winOrLose;

    /**
     * Scores a card dropped on a corner pile according to the pile it came from.
     */
    public static final class CornerRule implements CardCondition {
        /**
         * setUpScene passes its cornerSites array here, so a move from one corner pile to another
         * is accepted with no score.
         */
        public final GameScore.ScoreCounter sourceToCornerCounter;
        public final GameScore.ScoreCounter crossToCornerCounter;
        /**
         * Holds the caller's array itself, so corner piles that setUpScene stores into it after
         * construction are seen here.
         */
        public final SlotContainer[] cornerSites;
        /**
         * The constructor leaves this null. setUpScene assigns it once the waste pile exists,
         * which is after the rule is built.
         */
        public SlotContainer wasteSite;


        public CornerRule(GameScore.ScoreCounter sourceToCornerCounter,
                          GameScore.ScoreCounter crossToCornerCounter,
                          SlotContainer[] cornerSites) {
            this.sourceToCornerCounter = sourceToCornerCounter;
            this.crossToCornerCounter = crossToCornerCounter;
            this.cornerSites = cornerSites;
        }

        @Override
        public boolean accepts(SlotContainer targetSite, CardSprite card) {
            Pile cardPile = card.getPile();
            if (wasteSite == cardPile) {
                sourceToCornerCounter.increase();
                return true;
            }
            if (ArrayUtils.containsIdentity(cardPile, cornerSites)) {
                return true;
            }

            crossToCornerCounter.increase();
            return true;
        }
    }

    /**
     * Scores a card dropped on a cross pile according to the pile it came from.
     */
    public static final class CrossRule implements CardCondition {
        /**
         * cornerSites holds the corner piles and wasteSite holds the waste pile, both supplied by
         * setUpScene. A card from the waste scores nothing.
         */
        public final GameScore.ScoreCounter cornerToCrossCounter;
        public final GameScore.ScoreCounter crossToCrossCounter;
        public final SlotContainer[] cornerSites;
        /**
         * Assigned after construction.
         */
        public SlotContainer wasteSite;


        public CrossRule(GameScore.ScoreCounter cornerToCrossCounter,
                         GameScore.ScoreCounter crossToCrossCounter,
                         SlotContainer[] cornerSites) {
            this.cornerToCrossCounter = cornerToCrossCounter;
            this.crossToCrossCounter = crossToCrossCounter;
            this.cornerSites = cornerSites;
        }

        @Override
        public boolean accepts(SlotContainer targetSite, CardSprite card) {
            Pile cardPile = card.getPile();
            if (this.wasteSite == cardPile) {
                return true;
            }
            if (ArrayUtils.containsIdentity(cardPile, cornerSites)) {
                cornerToCrossCounter.increase();
                return true;
            }

            crossToCrossCounter.increase();
            return true;
        }
    }


    public static float getCols() {
        return 4.2f;
    }

    public static float getRows() {
        return 5.25f;
    }

    @Override
    public Collection<AchievementEntry> collectAchievements(SolitaireVariant variant) {
        Collection<AchievementEntry> achievements = super.collectAchievements(variant);
        if (getCounter(CARD_SWAP).getCount() == 0) {
            achievements.add(SolitaireVariant.laCroce.hellAchievement);
        }
        if (getCounter(CARD_MOVED).getCount() == 0) {
            achievements.add(SolitaireVariant.laCroce.moveAchievement);
        }
        return achievements;
    }

    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck(scene, true);
        getPlaceholder(MOVE_SITE_1).addCell(cards.obtain(false));
        getPlaceholder(MOVE_SITE_2).addCell(cards.obtain(false));
        getPlaceholder(MOVE_SITE_3).addCell(cards.obtain(false));
        getPlaceholder(MOVE_SITE_4).addCell(cards.obtain(false));
        getPlaceholder(MOVE_SITE_5).addCell(cards.obtain(false));
        getPlaceholder(SOURCE_SITE).addCells(cards);
    }

    /**
     * This becomes false once winOrLose reports no moves, which also requires the source pile to be
     * empty.
     */
    @Override
    public boolean isPlayable() {
        return !winOrLose.hasNoMoves();
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;


        final float sceneWidth = getSceneWidth();
        final float sceneHeight = getSceneHeight();
        final float cardWidth = layoutBuilder.getCardOffsetX();
        final float cardHeight = layoutBuilder.getCardOffsetY();

        // xOffset and yOffset come from Spacing.gap with the card size, the scene size and two
        // fixed factors. Every position below is a sum of these gaps and the card size.
        final float xOffset = Spacing.gap(
                cardWidth,
                3.0f,
                sceneWidth,
                8f
        );
        final float yOffset = Spacing.gap(
                cardHeight,
                4f,
                sceneHeight,
                9f
        );

        // columnStep is the step from one column to the next, a card width plus one gap. rowStep
        // is the same step between rows. A card 100 wide with xOffset 10 gives twoGaps 20 and
        // columnStep 110.
        final float twoGaps = xOffset * 2f;
        final float columnStep = cardWidth + xOffset;
        final float rowStep = cardHeight + yOffset;


        // The vertical offset is half of cardHeight minus the scoreboard height, plus yOffset:
        // card 150, scoreboard 50 and yOffset 10 give 60.
        final ScoreboardEntity scoreboard = scoreboardAtBottomRight(textures, xOffset, ((cardHeight - getScoreboardHeight()) / 2f) + yOffset);
        scene.attachChild(scoreboard);
        // At the left margin, with its y set to sceneHeight minus cardHeight minus yOffset.
        final SpacedRow sourceSite = layoutBuilder.createEmptyPile(
                xOffset,
                sceneHeight - rowStep,
                scene
        );
        sourceSite.allowOverlap = true;
        setPlaceholder(SOURCE_SITE, sourceSite);

        // Filled in order, index 0 to 3, as each corner pile is built further down. CornerRule and
        // CrossRule keep this same array, so they see each pile once it is stored.
        final SlotContainer[] cornerSites = new SlotContainer[4];

        final CornerRule cornerRule = new CornerRule(
                getCounter(SCORE_SOURCE_TO_CORNER),
                getCounter(SCORE_CROSS_TO_CORNER),
                cornerSites
        );

        // cornerRule comes last in the list, and its accepts always returns true, so it adds no
        // restriction of its own.
        final CardCondition.AllOfCondition cornerDropRule = new CardCondition.AllOfCondition(
                CardCondition.SAME_SUIT,
                CardCondition.ONE_HIGHER,
                CardCondition.ACE_OR_HIDDEN,
                CardCondition.NOT_HIDDEN,
                cornerRule
        );

        final CrossRule crossRule = new CrossRule(
                getCounter(SCORE_CORNER_TO_CROSS),
                getCounter(SCORE_CROSS_TO_CROSS),
                cornerSites
        );

        final CardCondition.AllOfCondition crossDropRule = new CardCondition.AllOfCondition(
                CardCondition.DIFFERENT_SUIT,
                CardCondition.ONE_LOWER,
                CardCondition.NOT_HIDDEN,
                crossRule
        );
        // Built over cornerSites while its slots are still empty. It serves as the click rule of
        // the waste and the cross piles, and it is part of their listeners.
        final CardTargetGroup.RuleCardDragAction cornerDragStrategy = new CardTargetGroup.RuleCardDragAction(
                cornerSites
        );
        // The waste sits one columnStep to the right of the source, on the same row.
        final SlotContainer wasteSite = layoutBuilder.createEmptyPile(
                xOffset + columnStep,
                sceneHeight - rowStep,
                scene
        );
        wasteSite.dropRule = new SourceCondition(new Pile[]{sourceSite});
        wasteSite.pickRule = CardCondition.NOT_HIDDEN;
        // Both rules compare card piles against this waste. While it is still null, CornerRule
        // would score a card taken from the waste as a cross-to-corner move.
        cornerRule.wasteSite = wasteSite;
        crossRule.wasteSite = wasteSite;
        wasteSite.clickRule = cornerDragStrategy;

        setPlaceholder(DEST_SITE, wasteSite);

        // Registered under SOURCE_RULE with source, waste, SOURCE_SWAP_COUNT and the CARD_SWAP
        // counter, the same counter collectAchievements tests for the hell achievement.
        sourceSite.listener = setDropSiteListener(SOURCE_RULE, new StockDrawListener(
                sourceSite,
                wasteSite,
                SOURCE_SWAP_COUNT,
                getCounter(CARD_SWAP)
        ));

        final GameCallback gameCallback = getGameCallback();
        // isComplete treats a pile as done at ten children. hasNoMoves also requires the source
        // pile to be empty, and onCardMoved calls checkGameState only in that case, so no end
        // check runs after a move while the source still holds cards.
        winOrLose = new GameEndChecker(gameCallback) {
            @Override
            public boolean isComplete(SlotContainer destSite) {
                return destSite.countChildren() == 10;
            }

            @Override
            public boolean hasNoMoves() {
                return sourceSite.isEmpty() && super.hasNoMoves();
            }

            @Override
            public void onCardMoved(Pile source, Pile target, Card card) {
                if (sourceSite.isEmpty()) {
                    checkGameState();
                }
            }
        };
        // The waste pile both drives corner drags and reports moves to winOrLose.
        wasteSite.listener = new CompositeCardListener(
                cornerDragStrategy,
                winOrLose
        );
        // The waste goes into sourcePiles only, not into targetPiles or foundations.
        winOrLose.sourcePiles.add(wasteSite);

        // Listener for the cross piles: the drag action, then UNLOCK_LISTENER, then winOrLose. The
        // corner piles get winOrLose alone.
        final CompositeCardListener dragStrategy = new CompositeCardListener(
                cornerDragStrategy,
                CardListeners.UNLOCK_LISTENER,
                winOrLose
        );
        // Top-left corner at (xOffset, yOffset). With a card 100 by 150 and gaps of 10, the four
        // corners land at x 10 and 270 and at y 10 and 350.
        final SlotContainer leftCornerSite = layoutBuilder.createPile(
                xOffset,
                yOffset,
                scene,
                LayoutBuilder.PileType.ACE
        );
        // Corner piles use cornerDropRule, let any card be picked, and report only to winOrLose.
        leftCornerSite.dropRule = cornerDropRule;
        leftCornerSite.pickRule = CardCondition.ACCEPT_ALL;
        leftCornerSite.listener = winOrLose;
        cornerSites[0] = leftCornerSite;
        SlotContainer cornerPlaceholder = setPlaceholder(WIN_SITE_1, leftCornerSite);
        // Corner piles go into all three lists of winOrLose. Cross piles are added to sourcePiles
        // and targetPiles only.
        winOrLose.foundations.add(cornerPlaceholder);
        winOrLose.sourcePiles.add(cornerPlaceholder);
        winOrLose.targetPiles.add(cornerPlaceholder);
        // The centre x is xOffset plus columnStep plus twoGaps, 140 for card width 100 and xOffset
        // 10. That is the same x as the middle cross pile at middleLeftX plus columnStep (30 +
        // 110), so the three centre piles line up.
        final float crossColumnX = xOffset + (columnStep + twoGaps);
        SlotContainer pileSite;
        // The top cross pile sits at twice yOffset, one yOffset lower than the top corners.
        pileSite = setPlaceholder(MOVE_SITE_1, layoutBuilder.createEmptyPile(
                crossColumnX,
                yOffset + yOffset,
                scene
        ));
        // Each cross pile gets the same four settings: crossDropRule for drops, NOT_LOCKED for
        // picks, the shared drag action for clicks, and dragStrategy as its listener.
        pileSite.dropRule = crossDropRule;
        pileSite.pickRule = CardCondition.NOT_LOCKED;
        pileSite.clickRule = cornerDragStrategy;
        pileSite.listener = dragStrategy;
        winOrLose.sourcePiles.add(pileSite);
        winOrLose.targetPiles.add(pileSite);
        // Adds another columnStep plus twoGaps: 140 + 110 + 20 = 270 in the example, which is two
        // gaps to the right of the middle-right cross pile at 250.
        final float rightColumnX = (columnStep + twoGaps) + crossColumnX;
        // Twice yOffset minus yOffset leaves yOffset, the same y as the top-left corner.
        final float topCornerY = (yOffset + yOffset) - yOffset;
        final SlotContainer rightCornerSite = layoutBuilder.createPile(
                rightColumnX,
                topCornerY,
                scene,
                LayoutBuilder.PileType.ACE
        );
        rightCornerSite.dropRule = cornerDropRule;
        rightCornerSite.pickRule = CardCondition.ACCEPT_ALL;
        rightCornerSite.listener = winOrLose;
        cornerSites[1] = rightCornerSite;
        cornerPlaceholder = setPlaceholder(WIN_SITE_2, rightCornerSite);
        winOrLose.foundations.add(cornerPlaceholder);
        winOrLose.sourcePiles.add(cornerPlaceholder);
        winOrLose.targetPiles.add(cornerPlaceholder);
        final float middleLeftX = xOffset + twoGaps;
        // The middle row's y is yOffset + rowStep + yOffset, which is 180 for card height 150 and
        // yOffset 10. middleLeftX is three xOffsets, 30, two gaps to the right of the left
        // corners.
        final float middleRowY = topCornerY + (rowStep + yOffset);
        pileSite = setPlaceholder(MOVE_SITE_2, layoutBuilder.createEmptyPile(
                middleLeftX,
                middleRowY,
                scene
        ));
        pileSite.dropRule = crossDropRule;
        pileSite.pickRule = CardCondition.NOT_LOCKED;
        pileSite.clickRule = cornerDragStrategy;
        pileSite.listener = dragStrategy;
        winOrLose.sourcePiles.add(pileSite);
        winOrLose.targetPiles.add(pileSite);
        pileSite = setPlaceholder(MOVE_SITE_3, layoutBuilder.createEmptyPile(
                middleLeftX + columnStep,
                middleRowY,
                scene
        ));
        pileSite.dropRule = crossDropRule;
        pileSite.pickRule = CardCondition.NOT_LOCKED;
        pileSite.clickRule = cornerDragStrategy;
        pileSite.listener = dragStrategy;
        winOrLose.sourcePiles.add(pileSite);
        winOrLose.targetPiles.add(pileSite);
        pileSite = setPlaceholder(MOVE_SITE_4, layoutBuilder.createEmptyPile(
                (middleLeftX + columnStep) + columnStep,
                middleRowY,
                scene
        ));
        pileSite.dropRule = crossDropRule;
        pileSite.pickRule = CardCondition.NOT_LOCKED;
        pileSite.clickRule = cornerDragStrategy;
        pileSite.listener = dragStrategy;
        winOrLose.sourcePiles.add(pileSite);
        winOrLose.targetPiles.add(pileSite);
        // The bottom corners sit one rowStep plus yOffset below the middle row: 180 + 160 + 10 =
        // 350.
        final float bottomCornerY = middleRowY + (rowStep + yOffset);
        final SlotContainer leftCornerSite2 = layoutBuilder.createPile(
                xOffset,
                bottomCornerY,
                scene,
                LayoutBuilder.PileType.ACE
        );
        leftCornerSite2.dropRule = cornerDropRule;
        leftCornerSite2.pickRule = CardCondition.ACCEPT_ALL;
        leftCornerSite2.listener = winOrLose;
        cornerSites[2] = leftCornerSite2;
        cornerPlaceholder = setPlaceholder(WIN_SITE_3, leftCornerSite2);
        winOrLose.foundations.add(cornerPlaceholder);
        winOrLose.sourcePiles.add(cornerPlaceholder);
        winOrLose.targetPiles.add(cornerPlaceholder);
        // The bottom cross pile is one yOffset above the bottom corners, mirroring the top cross
        // pile one yOffset below the top corners.
        final float bottomCrossY = bottomCornerY - yOffset;
        pileSite = setPlaceholder(MOVE_SITE_5, layoutBuilder.createEmptyPile(
                crossColumnX,
                bottomCrossY,
                scene
        ));
        pileSite.dropRule = crossDropRule;
        pileSite.pickRule = CardCondition.NOT_LOCKED;
        pileSite.clickRule = cornerDragStrategy;
        pileSite.listener = dragStrategy;
        winOrLose.sourcePiles.add(pileSite);
        winOrLose.targetPiles.add(pileSite);
        // The last corner reuses pileSite, but it is built with createPile and PileType.ACE like
        // the other corners, not as a cross pile.
        pileSite = layoutBuilder.createPile(
                rightColumnX,
                bottomCrossY + yOffset,
                scene,
                LayoutBuilder.PileType.ACE
        );
        pileSite.dropRule = cornerDropRule;
        pileSite.pickRule = CardCondition.ACCEPT_ALL;
        pileSite.listener = winOrLose;
        cornerSites[3] = pileSite;
        SlotContainer lastCornerPlaceholder = setPlaceholder(WIN_SITE_4, pileSite);
        winOrLose.foundations.add(lastCornerPlaceholder);
        winOrLose.sourcePiles.add(lastCornerPlaceholder);
        winOrLose.targetPiles.add(lastCornerPlaceholder);


    }


}
