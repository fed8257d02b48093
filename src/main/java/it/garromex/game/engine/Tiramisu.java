/*
 * Runs a building game with four foundation piles, four move piles beneath them and a stock.
 * giveCards puts the whole deck on the stock, and each tap on the stock deals four cards, one onto
 * each move pile. Foundations require SAME_SUIT, ONE_HIGHER, ACE_OR_HIDDEN and NOT_HIDDEN for a
 * drop and use REJECT_ALL as their pick rule. Move piles accept same-suit cards and use a drag
 * action built over the foundations as their click rule. One GameEndChecker judges the game only
 * once the stock is empty and the stock's MoveAnimator has no cards in motion, counting a
 * foundation complete at ten cards.
 */
package it.garromex.game.engine;

import board.SlotContainer;

import app.solitaire.game.CardSprite;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

import it.garromex.game.score.GameScore;
import it.garromex.game.score.ScoreboardEntity;

import game.layout.LayoutBuilder;

import geometry.Spacing;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.GameEndChecker;
import game.solitaire.logic.MoveAnimator;
import game.solitaire.logic.MoveScoreListener;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

public class Tiramisu extends DefaultEngine {

    /**
     * The shared end checker is created in setUpScene and also called by cardAnimator when its
     * moves finish.
     */
    public GameEndChecker winOrLose;
    /**
     * The stock listener whose animatingCount holds back the end check while dealt cards are still
     * moving.
     */
    private MoveAnimator cardAnimator;

    private static final int SOURCE_SITE = 10, WIN_SITE_1 = 1,
            WIN_SITE_2 = 2, WIN_SITE_3 = 3, WIN_SITE_4 = 4,
            MOVE_SITE_1 = 6, MOVE_SITE_2 = 7, MOVE_SITE_3 = 8, MOVE_SITE_4 = 9;

    @Override
    public void giveCards(TableScene scene,LayoutBuilder layoutBuilder) {
        ObjectPool<CardSprite> shuffleList = layoutBuilder.buildItalianDeck(
                scene, true);

        SlotContainer stockPile = getPlaceholder(SOURCE_SITE);
        stockPile.addCells(shuffleList);
    }

    public static float getCols() {
        // Evaluates to 4 + 1.25 = 5.25.
        return 4 + 1 * 1.25f;
    }

    public static float getRows() {
        return 3.1499999F;
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;

        float width = getSceneWidth(), height = getSceneHeight();
        float cardWidth = layoutBuilder.getCardOffsetX();
        float cardHeight = layoutBuilder.getCardOffsetY();

        // padX is the margin and gap for four columns across the width, and padY the same for
        // three card rows down the height. columnStep moves one column right, so foundation or
        // move pile n starts at padX + (n - 1) * columnStep.
        float padX = Spacing.gap(cardWidth, 4, width, 5);
        float columnStep = padX + cardWidth;
        float padY = Spacing.gap(cardHeight, 3, height, 4);
        // foundationY is the lower edge of the foundation row, so the move piles at foundationY +
        // padY sit one gap below it.
        float foundationY = padY + cardHeight;

        // Splits the width left beside the scoreboard and the stock into three equal gaps: left of
        // the scoreboard, between the two, and right of the stock at dealX. Width 800, card 100
        // and scoreboard 250 give 150, so the scoreboard starts at 150 and the stock at 550.
        float bottomGap = (width - cardWidth - getScoreboardWidth()) / 3;

        // Scoreboard
        float scoreboardY = padY + (cardHeight - getScoreboardHeight()) / 2;
        // The y offset centres the scoreboard in a card-height band starting at padY.
        ScoreboardEntity scoreboardEntity = scoreboardAtBottomLeft(textures,
                bottomGap, scoreboardY);
        // scorerListener with CARD_ATTACHED goes on the foundations' listener; moveListener with
        // CARD_MOVED goes on the move piles' listener and is given those four piles below.
        GameScore.ScoreCounter cardsScore = getCounter(DefaultEngine.CARD_ATTACHED);
        DualScoreListener scorerListener = new DualScoreListener(cardsScore, null);
        GameScore.ScoreCounter movesScore = getCounter(DefaultEngine.CARD_MOVED);
        MoveScoreListener moveListener = new MoveScoreListener(movesScore);

        scene.attachChild(scoreboardEntity);

        winOrLose = new GameEndChecker(getGameCallback()) {

            @Override
            public void checkGameState() {
                // Nothing is decided while the stock holds cards or any dealt card is still
                // animating; onMovesFinished calls this again once the animations end.
                if (!getPlaceholder(SOURCE_SITE).isEmpty()) {
                    return;
                }

                if (cardAnimator.animatingCount > 0) {
                    return;
                }

                super.checkGameState();
            }

            @Override
            public boolean isComplete(SlotContainer siteDestination) {
                // A foundation counts as complete at exactly ten cards.
                return siteDestination.countChildren() == 10;
            }

            @Override
            public void onCardMoved(Pile source,
                                           Pile target, Card cardObject) {
                checkGameState();
            }
        };

        CompositeCardListener siteListener = new CompositeCardListener(new CardActionListener[] {scorerListener, winOrLose});

        // Foundation Site
        CardCondition.AllOfCondition dropRule = new CardCondition.AllOfCondition(new CardCondition[] {
                CardCondition.SAME_SUIT, CardCondition.ONE_HIGHER,
                CardCondition.ACE_OR_HIDDEN, CardCondition.NOT_HIDDEN});

        // Each foundation joins both targetPiles and foundations of winOrLose, takes no picks, and
        // needs all four drop conditions to hold.
        SlotContainer winningSite1 = setPlaceholder(WIN_SITE_1, layoutBuilder.createPile(padX,
                padY, scene, LayoutBuilder.PileType.ACE));
        winOrLose.targetPiles.add(winningSite1);
        winningSite1.pickRule = CardCondition.REJECT_ALL;
        winningSite1.dropRule = dropRule;
        winningSite1.listener = siteListener;
        winOrLose.foundations.add(winningSite1);

        SlotContainer winningSite2 = setPlaceholder(WIN_SITE_2, layoutBuilder.createPile(
                padX + columnStep, padY, scene,
                LayoutBuilder.PileType.ACE));
        winOrLose.targetPiles.add(winningSite2);
        winningSite2.pickRule = CardCondition.REJECT_ALL;
        winningSite2.dropRule = dropRule;
        winningSite2.listener = siteListener;
        winOrLose.foundations.add(winningSite2);

        SlotContainer winningSite3 = setPlaceholder(WIN_SITE_3, layoutBuilder.createPile(
                padX + columnStep + columnStep, padY, scene,
                LayoutBuilder.PileType.ACE));
        winOrLose.targetPiles.add(winningSite3);
        winningSite3.pickRule = CardCondition.REJECT_ALL;
        winningSite3.dropRule = dropRule;
        winningSite3.listener = siteListener;
        winOrLose.foundations.add(winningSite3);

        SlotContainer winningSite4 = setPlaceholder(WIN_SITE_4, layoutBuilder.createPile(
                padX + columnStep + columnStep + columnStep, padY, scene,
                LayoutBuilder.PileType.ACE));
        winOrLose.targetPiles.add(winningSite4);
        winningSite4.pickRule = CardCondition.REJECT_ALL;
        winningSite4.dropRule = dropRule;
        winningSite4.listener = siteListener;
        winOrLose.foundations.add(winningSite4);

        // Temp Site
        Pile[] foundations = { getPlaceholder(WIN_SITE_1),
                getPlaceholder(WIN_SITE_2), getPlaceholder(WIN_SITE_3),
                getPlaceholder(WIN_SITE_4) };
        // The drag action is built over the four foundation piles and becomes the click rule of
        // every move pile.
        CardTargetGroup.RuleCardDragAction groupAction = new CardTargetGroup.RuleCardDragAction(foundations);

        // siteListener and dropRule are reassigned here, while the foundations keep references to
        // the earlier objects. Only the move piles get the drag action, moveListener and the
        // same-suit, not-hidden drop rule.
        siteListener = new CompositeCardListener(new CardActionListener[] {groupAction, moveListener, winOrLose});

        dropRule = new CardCondition.AllOfCondition(new CardCondition[] {
                CardCondition.SAME_SUIT, CardCondition.NOT_HIDDEN});

        // Each move pile is tracked by moveListener and is both a source pile and a target pile
        // for winOrLose.
        SlotContainer moveSource1 = setPlaceholder(MOVE_SITE_1, layoutBuilder.createEmptyPile(padX,
                foundationY + padY, scene));
        moveListener.piles.add(moveSource1);
        moveSource1.dropRule = dropRule;
        moveSource1.pickRule = CardCondition.NOT_HIDDEN;
        moveSource1.clickRule = groupAction;
        moveSource1.listener = siteListener;
        winOrLose.sourcePiles.add(moveSource1);
        winOrLose.targetPiles.add(moveSource1);

        SlotContainer moveSource2 = setPlaceholder(MOVE_SITE_2, layoutBuilder.createEmptyPile(
                padX + columnStep, foundationY + padY, scene));
        moveListener.piles.add(moveSource2);
        moveSource2.dropRule = dropRule;
        moveSource2.pickRule = CardCondition.NOT_HIDDEN;
        moveSource2.clickRule = groupAction;
        moveSource2.listener = siteListener;
        winOrLose.sourcePiles.add(moveSource2);
        winOrLose.targetPiles.add(moveSource2);

        SlotContainer moveSource3 = setPlaceholder(MOVE_SITE_3, layoutBuilder.createEmptyPile(
                padX + columnStep + columnStep, foundationY + padY, scene));
        moveListener.piles.add(moveSource3);
        moveSource3.dropRule = dropRule;
        moveSource3.pickRule = CardCondition.NOT_HIDDEN;
        moveSource3.clickRule = groupAction;
        moveSource3.listener = siteListener;
        winOrLose.sourcePiles.add(moveSource3);
        winOrLose.targetPiles.add(moveSource3);

        SlotContainer moveSource4 = setPlaceholder(MOVE_SITE_4, layoutBuilder.createEmptyPile(
                padX + columnStep + columnStep + columnStep, foundationY + padY, scene));
        moveListener.piles.add(moveSource4);
        moveSource4.dropRule = dropRule;
        moveSource4.pickRule = CardCondition.NOT_HIDDEN;
        moveSource4.clickRule = groupAction;
        moveSource4.listener = siteListener;
        winOrLose.sourcePiles.add(moveSource4);
        winOrLose.targetPiles.add(moveSource4);

        // winOrLose's checkGameState reads this field, so it must be set before any card moves.
        cardAnimator = new MoveAnimator() {
            @Override
            public void onMovesFinished() {
                // Runs the end check that checkGameState skipped while animatingCount was above
                // zero.
                winOrLose.checkGameState();
            }

            @Override
            public boolean onPileTapped(Pile pile) {
                // A tap on a non-empty stock takes its top card four times, once for each move
                // pile in order 1 to 4. Each card is set with applyFaceState(false) before it is
                // animated, and the tap is always reported handled.
                SlotContainer src = (SlotContainer) pile;

                src.countChildren();
                if (!src.isEmpty()) {
                    // Deal one card onto each of the four move sites
                    CardSprite card = src.getLastCell();
                    card.applyFaceState(false);
                    animateMove(card, getPlaceholder(MOVE_SITE_1));

                    card = src.getLastCell();
                    card.applyFaceState(false);
                    animateMove(card, getPlaceholder(MOVE_SITE_2));

                    card = src.getLastCell();
                    card.applyFaceState(false);
                    animateMove(card, getPlaceholder(MOVE_SITE_3));

                    card = src.getLastCell();
                    card.applyFaceState(false);
                    animateMove(card, getPlaceholder(MOVE_SITE_4));
                }

                return true;
            }
        };

        // The stock sits one bottomGap in from the right edge and padY above the bottom edge,
        // across from the scoreboard placed bottomGap from the left.
        float dealX = width - cardWidth - bottomGap;
        float dealY = height - cardHeight - padY;
        SlotContainer sourceSite = layoutBuilder.createEmptyPile(dealX, dealY, scene);
        sourceSite.allowOverlap = true;
        // The animator becomes the stock's listener, so stock taps deal through its onPileTapped.
        setPlaceholder(SOURCE_SITE, sourceSite).listener = cardAnimator;
    }
}
