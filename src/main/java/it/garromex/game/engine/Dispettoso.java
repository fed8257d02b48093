/*
 * Sets up and judges a one-deck game on three rows: four win sites on top, four move sites below
 * them, and a bottom row with the heel, the dest site and the reserve. setUpScene creates and
 * registers every site under its constant and wires its pick, drop and click rules. giveCards then
 * deals into those registered sites, so it runs after setUpScene. One CompletionRule sits in the
 * listeners of the win, move, dest and reserve sites. It judges the end of the game only once the
 * heel is empty, and counts a win site of ten cards as complete. SequenceRule decides every drop
 * on a win site, and collectAchievements reads the counters handed to the heel listener and to the
 * move-site condition.
 */
package it.garromex.game.engine;

import app.ads.AchievementEntry;

import board.SlotContainer;
import board.SpacedRow;

import app.solitaire.game.CardSprite;
import app.solitaire.game.SolitaireVariant;

import geometry.Spacing;

import game.layout.LayoutBuilder;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardListeners;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.GameEndChecker;
import game.solitaire.logic.PairScoreListener;
import game.solitaire.logic.StockDrawListener;

import rules.SourceCondition;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import java.util.Collection;

public class Dispettoso extends DefaultEngine {

    /**
     * Keys under which setPlaceholder stores each site; giveCards and setUpScene look sites up by
     * the same keys, and SOURCE_RULE keys the heel's draw listener.
     */
    private static final int WIN_SITE_1 = 1;
    private static final int WIN_SITE_2 = 2;
    private static final int WIN_SITE_3 = 3;
    private static final int WIN_SITE_4 = 4;
    private static final int MOVE_SITE_1 = 6;
    private static final int MOVE_SITE_2 = 7;
    private static final int MOVE_SITE_3 = 8;
    private static final int MOVE_SITE_4 = 9;
    private static final int HEEL = 11;
    private static final int DEST_SITE = 12;
    private static final int RESERVE_SITE = 13;
    private static final int SOURCE_RULE = 20;

    /**
     * buck is the dest site and heel the heel row; CompletionRule reads both, so setUpScene
     * assigns them before any card moves.
     */
    public SlotContainer buck;
    public SpacedRow heel;
    /**
     * root is the first win site; SequenceRule takes the rank an empty win site needs from root's
     * bottom card, which giveCards deals there.
     */
    public SlotContainer root;

    public static float getCols() {
        return 4.2f;
    }

    public static float getRows() {
        return 3.885f;
    }

    @Override
    public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
        // Get the stack
        ObjectPool<CardSprite> stack = layoutBuilder.buildItalianDeck(scene, true);

        // One card on each move site, then one on the first win site
        getPlaceholder(MOVE_SITE_1).addCell(stack.obtain(false));
        getPlaceholder(MOVE_SITE_2).addCell(stack.obtain(false));
        getPlaceholder(MOVE_SITE_3).addCell(stack.obtain(false));
        getPlaceholder(MOVE_SITE_4).addCell(stack.obtain(false));

        getPlaceholder(WIN_SITE_1).addCell(stack.obtain(false));

        // Ten cards go to the reserve and the rest of the stack to the heel, so the heel must be
        // filled last.
        getPlaceholder(RESERVE_SITE).addCellsLimited(stack, 10);

        getPlaceholder(HEEL).addCells(stack);
    }

    @Override
    public void setUpScene(TableScene scene, TextureDefaults textures) {
        LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;

        float width = getSceneWidth();
        float height = getSceneHeight();

        float cardWidth = layoutBuilder.getCardOffsetX();
        float cardHeight = layoutBuilder.getCardOffsetY();
        float gapX = Spacing.gap(cardWidth, 4f, width, 5f);
        float gapY = Spacing.gap(cardHeight, 3.7f, height, 3f);

        // This is the vertical space left after three rows of cards and the scoreboard, halved.
        // Example: height 1000, cardHeight 200, gapY 50 and a scoreboard of 100 give
        // (1000 - 750 - 100) / 2 = 75.
        float edgePad = (height - 3 * (cardHeight + gapY) - getScoreboardHeight()) / 2;
        scene.attachChild(scoreboardAtBottomCenter(textures, edgePad));

        // Win sites feed both the attached and the detached counters; the CARD_MOVED counter goes
        // into the move-site condition instead of a listener.
        DualScoreListener attachedListener = new DualScoreListener(
                getCounter(CARD_ATTACHED), getCounter(CARD_DETACHED));
        PairScoreListener movedToReserveListener = new PairScoreListener(
                getCounter(CARD_MOVED));
        SequenceRule sequenceRule = new SequenceRule();

        // One CompletionRule serves all piles. foundations holds the win sites, targetPiles holds
        // the win and move sites, and sourcePiles holds those plus the reserve.
        GameEndChecker completionRule = new CompletionRule();
        CompositeCardListener winZoneListener = new CompositeCardListener(
                attachedListener, completionRule);

        float ypos = gapY;
        float xpos = gapX;
        SlotContainer placeholder = setPlaceholder(WIN_SITE_1, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        completionRule.foundations.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        // Only the first win site, which holds root's base card, has a pick rule other than
        // ACCEPT_ALL.
        placeholder.pickRule = CardCondition.PILE_MORE_THAN_ONE;
        placeholder.dropRule = sequenceRule;
        placeholder.listener = winZoneListener;
        root = placeholder;

        xpos += gapX + cardWidth;
        placeholder = setPlaceholder(WIN_SITE_2, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        completionRule.foundations.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        placeholder.pickRule = CardCondition.ACCEPT_ALL;
        placeholder.dropRule = sequenceRule;
        placeholder.listener = winZoneListener;

        xpos += gapX + cardWidth;
        placeholder = setPlaceholder(WIN_SITE_3, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        completionRule.foundations.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        placeholder.pickRule = CardCondition.ACCEPT_ALL;
        placeholder.dropRule = sequenceRule;
        placeholder.listener = winZoneListener;

        xpos += gapX + cardWidth;
        placeholder = setPlaceholder(WIN_SITE_4, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        completionRule.foundations.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        placeholder.pickRule = CardCondition.ACCEPT_ALL;
        placeholder.dropRule = sequenceRule;
        placeholder.listener = winZoneListener;

        // dragRule is built over the four win sites; it is the click rule of the move sites, dest
        // site and reserve, and part of each of their listeners.
        CardTargetGroup.RuleCardDragAction dragRule = new CardTargetGroup.RuleCardDragAction(getPlaceholder(WIN_SITE_1), getPlaceholder(WIN_SITE_2), getPlaceholder(WIN_SITE_3), getPlaceholder(WIN_SITE_4));
        CompositeCardListener reserveZoneListener = new CompositeCardListener(dragRule, CardListeners.UNLOCK_LISTENER, completionRule);

        // Move sites take a card that is not hidden, of a different suit and one rank lower.
        // movedToReserveListener is part of the condition and is built on the CARD_MOVED counter,
        // which decides moveAchievement.
        CardCondition.AllOfCondition movableCardRule = new CardCondition.AllOfCondition(CardCondition.DIFFERENT_SUIT, CardCondition.ONE_LOWER, CardCondition.NOT_HIDDEN, movedToReserveListener);
        // Second row: x restarts at gapX and y moves down one card height plus a gap. Example:
        // gapY 50 and cardHeight 200 put the rows at 50, 300 and 550.
        ypos += gapY + cardHeight;
        xpos = gapX;
        placeholder = setPlaceholder(MOVE_SITE_1, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        movedToReserveListener.piles.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        placeholder.dropRule = movableCardRule;
        // Move sites refuse a locked card, and their listener carries
        // CardListeners.UNLOCK_LISTENER.
        placeholder.pickRule = CardCondition.NOT_LOCKED;
        placeholder.clickRule = dragRule;
        placeholder.listener = reserveZoneListener;

        xpos += gapX + cardWidth;
        placeholder = setPlaceholder(MOVE_SITE_2, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        movedToReserveListener.piles.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        placeholder.dropRule = movableCardRule;
        placeholder.pickRule = CardCondition.NOT_LOCKED;
        placeholder.clickRule = dragRule;
        placeholder.listener = reserveZoneListener;

        xpos += gapX + cardWidth;
        placeholder = setPlaceholder(MOVE_SITE_3, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        movedToReserveListener.piles.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        placeholder.dropRule = movableCardRule;
        placeholder.pickRule = CardCondition.NOT_LOCKED;
        placeholder.clickRule = dragRule;
        placeholder.listener = reserveZoneListener;

        xpos += gapX + cardWidth;
        placeholder = setPlaceholder(MOVE_SITE_4, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        movedToReserveListener.piles.add(placeholder);
        completionRule.sourcePiles.add(placeholder);
        completionRule.targetPiles.add(placeholder);
        placeholder.dropRule = movableCardRule;
        placeholder.pickRule = CardCondition.NOT_LOCKED;
        placeholder.clickRule = dragRule;
        placeholder.listener = reserveZoneListener;

        ypos += gapY + cardHeight;
        xpos = gapX;
        SpacedRow placeholderSpaced = layoutBuilder.createFoundationPile(xpos, ypos, scene);
        heel = placeholderSpaced;
        setPlaceholder(HEEL, placeholderSpaced);
        // The heel is a SpacedRow whose cards may overlap, unlike the other sites, which are empty
        // piles.
        placeholderSpaced.allowOverlap = true;

        // The dest site and the reserve share NOT_HIDDEN as their pick rule.
        CardCondition heelRuleDrop = CardCondition.NOT_HIDDEN;
        xpos += gapX + cardWidth;
        placeholder = setPlaceholder(DEST_SITE, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        placeholder.pickRule = heelRuleDrop;
        // The dest site's drop rule is built over the heel alone.
        placeholder.dropRule = new SourceCondition(new Pile[]{heel});
        placeholder.clickRule = dragRule;
        placeholder.listener = new CompositeCardListener(dragRule, completionRule);
        buck = placeholder;

        // The heel draws into the dest site, and the CARD_SWAP counter goes with each draw. A
        // reading of zero earns hellAchievement.
        CardActionListener heelAction = setDropSiteListener(SOURCE_RULE, new StockDrawListener(heel, placeholder, Integer.MAX_VALUE, getCounter(CARD_SWAP)));
        heel.listener = heelAction;

        // The reserve skips one column
        xpos += 2 * (gapX + cardWidth);
        // Example: gapX 10 and cardWidth 100 put the heel at 10, the dest site at 120 and the
        // reserve at 340, leaving 230 empty.
        placeholder = setPlaceholder(RESERVE_SITE, layoutBuilder.createEmptyPile(xpos, ypos, scene));
        completionRule.sourcePiles.add(placeholder);
        placeholder.pickRule = heelRuleDrop;
        // With REJECT_ALL the reserve only gives cards; it is in sourcePiles but not in
        // targetPiles.
        placeholder.dropRule = CardCondition.REJECT_ALL;
        placeholder.clickRule = dragRule;
        placeholder.listener = reserveZoneListener;
    }

    @Override
    public Collection<AchievementEntry> collectAchievements(SolitaireVariant variant) {
        // The two checks below are independent, so one game can add both entries to the list from
        // super.
        final Collection<AchievementEntry> achievements = super.collectAchievements(variant);

        if (getCounter(CARD_SWAP).getCount() == 0) {
            achievements.add(SolitaireVariant.dispettoso.hellAchievement);
        }
        if (getCounter(CARD_MOVED).getCount() == 0) {
            achievements.add(SolitaireVariant.dispettoso.moveAchievement);
        }
        return achievements;
    }

    /**
     * An inner class, not static: it reads heel and buck and takes the game callback from its
     * engine. setUpScene fills its foundations, sourcePiles and targetPiles.
     */
    public final class CompletionRule extends GameEndChecker {
        public CompletionRule() {
            super(Dispettoso.this.getGameCallback());
        }

        @Override
        public void checkGameState() {
            // While the heel still holds cards, the check in GameEndChecker does not run at all.
            if (heel.isEmpty()) {
                super.checkGameState();
            }
        }

        @Override
        public boolean isComplete(SlotContainer pile) {
            // A foundation is complete at exactly ten cards. SequenceRule stacks ranks 0 to 9 as a
            // wrapping cycle, so from base rank 6 a pile runs 6, 7, 8, 9, 0, 1, 2, 3, 4, 5.
            return pile.countChildren() == 10;
        }

        @Override
        public boolean hasNoMoves() {
            // buck is in none of the pile lists. So when the base check finds no move, each card
            // of the dest site, from getFirstChildCell upward through getTopChild, is tried
            // against every target pile, and one stackable card means a move remains.
            if (super.hasNoMoves()) {
                CardSprite c = buck.getFirstChildCell();
                while (c != null) {
                    for (SlotContainer pile : targetPiles) {
                        if (canStack(buck, pile, c)) {
                            return false;
                        }
                    }
                    c = c.getTopChild();
                }
                return true;
            }
            return false;
        }

        @Override
        public void onCardMoved(Pile source, Pile target, Card movedCard) {
            // Every move reported to this listener reruns the end check, which still waits for an
            // empty heel.
            checkGameState();
        }
    }

    public final class SequenceRule implements CardCondition {
        public SequenceRule() {
            super();
        }

        @Override
        public boolean accepts(SlotContainer pile, CardSprite whichCard) {
            // Only a card with nothing stacked on it
            if (whichCard.getChildCount() != 0) {
                return false;
            }

            // An empty pile takes a card of the same rank as the first win site's base card
            if (pile.isEmpty()) {
                // Example: with a rank 4 card at the bottom of the first win site, an empty win
                // site takes only rank 4.
                return root.getFirstChildCell().column == whichCard.column;
            }

            // Color MUST be the same
            CardSprite leader = pile.getLastCell();
            if (leader.suit != whichCard.suit) {
                return false;
            }

            // Values MUST be contiguous
            int which = leader.column + 1;
            // Rank 9 is followed by rank 0: a leader of rank 9 gives 10, which wraps to 0.
            if (which >= 10) {
                which = 0;
            }
            return whichCard.column == which;
        }
    }
}
