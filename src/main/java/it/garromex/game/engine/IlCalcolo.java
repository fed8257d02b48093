/*
 * Sets up a four-foundation building solitaire. giveCards moves four cards from a French deck onto
 * the foundations and puts the rest on a source pile. setUpScene creates that source and a draw
 * pile in the bottom row, four foundations along the top and four tableau piles in the row above
 * the source. StockDrawListener links the source to the draw pile, and from the draw pile cards go
 * to tableau and foundation piles. Each foundation accepts the rank that is its top rank plus its
 * own offset of 1 to 4, wrapping from King to Ace. KingFoundationRule holds the source and draw
 * piles and decides when no moves remain, and every foundation and tableau move reruns its check.
 * setUpScene must run before giveCards and isPlayable.
 */
package it.garromex.game.engine;

import app.solitaire.game.CardSprite;
import app.solitaire.game.GameCallback;

import board.SpacedRow;
import board.VerticalLayout;
import board.SlotContainer;

import geometry.Spacing;

import matching.IndexMatcher;

import game.layout.LayoutBuilder;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.GameEndChecker;
import game.solitaire.logic.StockDrawListener;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import it.garromex.game.score.GameScore;
import it.garromex.game.score.ScoreboardEntity;
import it.garromex.game.solitaire.R;

import rules.SourceCondition;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

public class IlCalcolo extends DefaultEngine {
  private static final int WIN_SITE_1 = 1;
  private static final int WIN_SITE_2 = 2;
  private static final int WIN_SITE_3 = 3;
  private static final int WIN_SITE_4 = 4;
  private static final int MOVE_SITE_1 = 6;
  private static final int MOVE_SITE_2 = 7;
  private static final int MOVE_SITE_3 = 8;
  private static final int MOVE_SITE_4 = 9;
  private static final int SOURCE_SITE = 11;
  private static final int DEST_SITE = 12;
  private static final int SOURCE_SWAP_COUNT = 0;

  /**
   * moveListener picks between these two categories. A card placed on a foundation from the draw
   * pile counts toward FROM_BUCK, and one from any other pile counts toward FROM_MOVE.
   */
  private static final GameScore.ScoreCategory FROM_BUCK =
      new GameScore.ScoreCategory(20, R.string.score_placed_from_buck, 10);
  private static final GameScore.ScoreCategory FROM_MOVE =
      new GameScore.ScoreCategory(21, R.string.score_placed_from_discard, 5);

  private KingFoundationRule winOrLose;


  @Override
  public void giveCards(final TableScene scene, LayoutBuilder layoutBuilder) {
    final ObjectPool<CardSprite> allCards = layoutBuilder.buildFrenchDeck(scene, true);
    // One matcher is reused and its index is changed before each removal, so the four removals
    // must keep this order. Each card removed here leaves the pool before the rest is dealt.
    final IndexMatcher matcher = new IndexMatcher(0);

    final CardSprite card1 = allCards.removeMatching(0, matcher);
    matcher.index = 1;
    final CardSprite card2 = allCards.removeMatching(0, matcher);
    matcher.index = 2;
    final CardSprite card3 = allCards.removeMatching(0, matcher);
    matcher.index = 3;
    final CardSprite card4 = allCards.removeMatching(0, matcher);
    card1.applyFaceState(false);
    card2.applyFaceState(false);
    card3.applyFaceState(false);
    card4.applyFaceState(false);

    getPlaceholder(WIN_SITE_1).addCell(card1);
    getPlaceholder(WIN_SITE_2).addCell(card2);
    getPlaceholder(WIN_SITE_3).addCell(card3);
    getPlaceholder(WIN_SITE_4).addCell(card4);

    // Whatever the four removals left goes to the source pile. Every foundation therefore starts
    // with one card, which RankOffsetRule relies on because it reads the top card.
    getPlaceholder(SOURCE_SITE).addCells(allCards);
  }


  public static float getCols() { return 4.2f; }
  /**
   * Only valid after setUpScene has assigned winOrLose.
   */
  @Override public boolean isPlayable() { return ! winOrLose.hasNoMoves(); }

  public static float getRows() { return 5.25f; }

  @Override
  public void setUpScene(final TableScene scene, TextureDefaults textures) {
    final LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;
    final float sceneWidth = getSceneWidth();
    final float sceneHeight = getSceneHeight();
    final float cardWidth = layoutBuilder.getCardOffsetX();
    final float cardHeight = layoutBuilder.getCardOffsetY();

    final float startX = Spacing.gap(cardWidth, 4, sceneWidth, 5);
    final float deltaX = cardWidth + startX;
    // Example: cardHeight 100 gives deltaY = 8.
    final float deltaY = 0.08f * cardHeight;

    // Scoreboard
    final ScoreboardEntity score = scoreboardAtBottomRight(textures, deltaY, startX);

    final GameScore.ScoreCounter fromBuck = getCounter(FROM_BUCK);
    final GameScore.ScoreCounter fromMove = getCounter(FROM_MOVE);
    final GameScore.ScoreCounter cardMoved  = getCounter(DefaultEngine.CARD_MOVED);

    scene.attachChild(score);

    // The bottom row sits one card height plus one gap above the scene's lower edge, and the
    // tableau row is one more step up. With sceneHeight 600 and cardHeight 100, Y6th = 492 and
    // Y5th = 384.
    final float Y6th = sceneHeight - (cardHeight + deltaY);
    final float Y5th = Y6th - (cardHeight + deltaY);

    // Setup Source bucket
    final SpacedRow source = layoutBuilder.createEmptyPile(startX, Y6th, scene);
    source.allowOverlap = true;
    setPlaceholder(SOURCE_SITE, source);

    // Setup Destination for drawn cards
    final float X2nd = startX + deltaX;
    SlotContainer dest;
    dest = layoutBuilder.createEmptyPile( X2nd, Y6th, scene);

    // Rules for the destination pile
    dest.pickRule = CardCondition.NOT_HIDDEN;
    dest.dropRule = new SourceCondition(source);

    // The local copy is needed because the anonymous classes below can only capture effectively
    // final locals. It is the same object as winOrLose.
    final KingFoundationRule rule = winOrLose = new KingFoundationRule(getGameCallback(), source, dest);
    dest.listener = rule;

    // The draw pile is listed as a source only. The tableau piles below are both sources and
    // targets, and the foundations are targets and foundations but not sources.
    rule.sourcePiles.add(dest);
    setPlaceholder(DEST_SITE, dest);

    // Moving cards from Buck
    final StockDrawListener buckListener = new StockDrawListener(source, dest, 0, null);
    // This listener is built with source and the draw pile that dest holds at this point. dest is
    // reassigned later, but the listener keeps its own reference.
    buckListener.moveCondition = StockDrawListener.ONLY_IF_SOURCE_AVAILABLE;
    source.listener = buckListener;

    // Installed on the four foundations. winOrLose is read when the callback runs, after
    // setUpScene has assigned it, and it is the same object as rule.
    final CardActionListener moveListener = new CardActionListener.CardActionListenerAdapter() {
      @Override public void onCardMoved(Pile src, Pile dest, Card card) {
        if (src == rule.destPile) {
          fromBuck.increase();
        } else {
          fromMove.increase();
        }
        winOrLose.checkGameState();
      }
    };

    // remaining columns
    final float X3rd = X2nd + deltaX;
    final float X4th = X3rd + deltaX;

    // Setup Winning conditions Stacking
    final CardCondition topStackRule = CardCondition.REJECT_ALL;

    // Foundation runs start at y = deltaY. Their pick rule is REJECT_ALL, which keeps cards from
    // being picked off a foundation.
    VerticalLayout stackLogic = layoutBuilder.createRunPile(startX, deltaY, scene);  // stack_one
    stackLogic.autoSpacing = true;
    // totalHeight is Y5th minus two gaps. With Y5th 384 and deltaY 8 it is 368, so a run starting
    // at 8 ends at 376, one gap above the tableau row.
    stackLogic.totalHeight = Y5th - deltaY - deltaY;
    stackLogic.pickRule = topStackRule;
    // Offsets 1 to 4 go to the foundations from left to right, one RankOffsetRule instance each.
    stackLogic.dropRule = new RankOffsetRule(1);
    dest = setPlaceholder(WIN_SITE_1, stackLogic);
    rule.targetPiles.add(dest);
    rule.foundations.add(dest);
    dest.listener = moveListener;

    stackLogic = layoutBuilder.createRunPile(X2nd, deltaY, scene);  // stack_two
    stackLogic.autoSpacing = true;
    stackLogic.totalHeight = Y5th - deltaY - deltaY;
    stackLogic.pickRule = topStackRule;
    stackLogic.dropRule = new RankOffsetRule(2);
    dest = setPlaceholder(WIN_SITE_2, stackLogic);
    rule.targetPiles.add(dest);
    rule.foundations.add(dest);
    dest.listener = moveListener;

    stackLogic = layoutBuilder.createRunPile(X3rd, deltaY, scene);  // stack_three
    stackLogic.autoSpacing = true;
    stackLogic.totalHeight = Y5th - deltaY - deltaY;
    stackLogic.pickRule = topStackRule;
    stackLogic.dropRule = new RankOffsetRule(3);
    dest = setPlaceholder(WIN_SITE_3, stackLogic);
    rule.targetPiles.add(dest);
    rule.foundations.add(dest);
    dest.listener = moveListener;

    stackLogic = layoutBuilder.createRunPile(X4th, deltaY, scene); // stack_four
    stackLogic.autoSpacing = true;
    stackLogic.totalHeight = Y5th - deltaY - deltaY;
    stackLogic.pickRule = topStackRule;
    stackLogic.dropRule = new RankOffsetRule(4);
    dest = setPlaceholder(WIN_SITE_4, stackLogic);
    rule.targetPiles.add(dest);
    rule.foundations.add(dest);
    dest.listener = moveListener;


    // Used on the four tableau piles. A move whose src is the draw pile is not added to cardMoved,
    // every other move is, and each move reruns the end check.
    final CardActionListener tableauListener = new CardActionListener.CardActionListenerAdapter() {
      @Override public void onCardMoved(Pile src, Pile dest, Card card) {
        if (src != rule.destPile) {
          cardMoved.increase();
        }
        winOrLose.checkGameState();
      }
    };

    // A tableau pile takes any card while it is empty; otherwise it takes only a card that comes
    // from the draw pile. The parameter stackLogic is the pile being dropped on, and it hides the
    // method's local of the same name.
    final CardCondition lowStackRule = new CardCondition() {
      @Override
      public boolean accepts(SlotContainer stackLogic, CardSprite card) {
        return stackLogic.isEmpty() || card.getPile() == rule.destPile;
      }
    };

    // dest is reused for each tableau pile. The listener is set on the value setPlaceholder
    // returns.
    dest = layoutBuilder.createEmptyPile( startX, Y5th, scene); // tableau_one
    dest.dropRule = lowStackRule;
    dest.pickRule = CardCondition.NOT_HIDDEN;
    dest = setPlaceholder(MOVE_SITE_1, dest);
    rule.targetPiles.add(dest);
    rule.sourcePiles.add(dest);
    dest.listener = tableauListener;

    dest = layoutBuilder.createEmptyPile( X2nd, Y5th, scene); // tableau_two
    dest.dropRule = lowStackRule;
    dest.pickRule = CardCondition.NOT_HIDDEN;
    dest = setPlaceholder(MOVE_SITE_2, dest);
    rule.targetPiles.add(dest);
    rule.sourcePiles.add(dest);
    dest.listener = tableauListener;

    dest = layoutBuilder.createEmptyPile( X3rd, Y5th, scene); // tableau_three
    dest.dropRule = lowStackRule;
    dest.pickRule = CardCondition.NOT_HIDDEN;
    dest = setPlaceholder(MOVE_SITE_3, dest);
    rule.targetPiles.add(dest);
    rule.sourcePiles.add(dest);
    dest.listener = tableauListener;

    dest = layoutBuilder.createEmptyPile( X4th, Y5th, scene); // tableau_four
    dest.dropRule = lowStackRule;
    dest.pickRule = CardCondition.NOT_HIDDEN;
    dest = setPlaceholder(MOVE_SITE_4, dest);
    rule.targetPiles.add(dest);
    rule.sourcePiles.add(dest);
    dest.listener = tableauListener;
  }


  /**
   * Game-Over Regel. <br>
   * Ein Stapel gilt als vollstaendig, wenn er 13 Karten haelt.
   */
  public static final class KingFoundationRule extends GameEndChecker {
    public final SlotContainer sourcePile;
    public final SlotContainer destPile;

    public KingFoundationRule(GameCallback gameCallback, SlotContainer source, SlotContainer destination) {
      super(gameCallback);
      sourcePile = source;
      destPile = destination;
    }

    @Override
    public boolean canStack(SlotContainer src, SlotContainer dest, CardSprite card) {
      { // the last card of a pile may only move to a foundation pile
        boolean destIsFoundation = foundations.contains(dest);
        // Moves out of the draw pile are exempt from the last-card limit. Example: a tableau pile
        // with one card moving to another tableau fails all three tests and yields false. The same
        // card moving to a foundation passes the second test and then still needs the source pick
        // rule and super.canStack.
        if ((src == destPile) || destIsFoundation || (src.countChildren() > 1)) {
          if (src.pickRule.accepts(src, card)) {
            return super.canStack(src, dest, card);
          } else {
            return false;
          }
        } else {
          return false;
        }
      }
    }

    /**
     * Four foundations of 13 cards each account for 52 cards.
     */
    @Override public boolean isComplete(final SlotContainer stack) {
      return stack.countChildren() == 13;
    }

    /**
     * While the source still holds cards this returns false, so the game is never reported stuck
     * before the stock is used up.
     */
    @Override public boolean hasNoMoves() {
      return sourcePile.isEmpty() && super.hasNoMoves();
    }

    @Override public void onCardMoved(Pile src, Pile dest, Card card) {
      checkGameState();
    }
  }



  /**
   * Eine Karte ist platzierbar, wenn ihr Rang dem Rang der obersten
   * Karte des Stapels plus dem Offset entspricht.
   */
  public static final class RankOffsetRule implements CardCondition {
    public final int offset;

    public RankOffsetRule(int rankOffset) {
      offset = rankOffset;
    }

    @Override
    public boolean accepts(SlotContainer stack, CardSprite card) {
      // column serves as the rank, with 12 as King and, through the wrap below, 0 as Ace.
      // getLastCell needs a nonempty pile, and giveCards gives each foundation its first card.
      final int top = stack.getLastCell().column;
      if (top >= 12) {
        return false; // top card is a King
      } else {
        // Example: offset 3 on top 11 gives 14, wrapped to 1, and offset 2 on top 5 gives 7. With
        // top at most 11 and offset at most 4, next is at most 15, so one subtraction always
        // suffices.
        int next = top + offset;
        if (next > 12) {
          next -= 13; // King overflow => Ace
        }
        return card.column == next;
      }
    }
  }



}
