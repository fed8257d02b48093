/*
 * Sets up a solitaire with four foundation piles in a row above a four-by-four grid of worker
 * slots, deals cards into that grid, and decides when the game is won or stuck. setUpScene
 * registers every slot through setPlaceholder and assigns winOrLose, so it has to run before
 * giveCards, which looks those slots up, and before isPlayable, which reads winOrLose. All
 * foundations share one drop rule and one composite listener, and so do all sixteen worker slots.
 * Both composites include winOrLose, whose onCardMoved reruns checkGameState. Worker slots feed
 * the CARD_MOVED counter, while foundations feed the attach and detach counters.
 */
package it.garromex.game.engine;

import app.solitaire.game.GameCallback;
import app.solitaire.game.SolitaireVariant;

import board.SlotContainer;

import geometry.Spacing;

import game.layout.LayoutBuilder;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardListeners;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.CompositeCardListener;
import game.solitaire.logic.DualScoreListener;
import game.solitaire.logic.GameEndChecker;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import app.solitaire.game.CardSprite;

import it.garromex.game.score.GameScore;

import java.util.Collection;

import app.ads.AchievementEntry;

import it.garromex.game.score.ScoreboardEntity;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

public class IlBidone extends DefaultEngine {
  /**
   * Grid keys run row by row as key = row * 4 + column + 1. The first index is the column, since
   * it picks the x position in setUpScene, and the second index is the row. Example: SITE_2_3 = 3
   * * 4 + 2 + 1 = 15, and SITE_0_2 = 2 * 4 + 0 + 1 = 9.
   */
  private static final int SITE_0_0 = 1;  private static final int SITE_0_2 = 9;
  private static final int SITE_1_0 = 2;  private static final int SITE_1_2 = 10;
  private static final int SITE_2_0 = 3;  private static final int SITE_2_2 = 11;
  private static final int SITE_3_0 = 4;  private static final int SITE_3_2 = 12;
  private static final int SITE_0_1 = 5;  private static final int SITE_0_3 = 13;
  private static final int SITE_1_1 = 6;  private static final int SITE_1_3 = 14;
  private static final int SITE_2_1 = 7;  private static final int SITE_2_3 = 15;
  private static final int SITE_3_1 = 8;  private static final int SITE_3_3 = 16;
  /**
   * Foundation keys 21 to 24 do not overlap the grid keys 1 to 16, so getPlaceholder can tell the
   * two groups apart.
   */
  private static final int WIN_SITE_1 = 21;
  private static final int WIN_SITE_2 = 22;
  private static final int WIN_SITE_3 = 23;
  private static final int WIN_SITE_4 = 24;

  /**
   * Drop rule for the worker slots. It is static, so one instance is shared by all sixteen slots
   * and by every engine instance. All four conditions, including PILE_NOT_EMPTY, are combined in
   * one AllOfCondition.
   */
  private static final CardCondition.AllOfCondition workingRule = new CardCondition.AllOfCondition(
      CardCondition.SAME_SUIT, CardCondition.ONE_LOWER, CardCondition.PILE_NOT_EMPTY, CardCondition.NOT_HIDDEN);

  /**
   * Game-Over Regel. <br>
   * Ein Stapel gilt als vollstaendig, wenn er 10 Karten haelt.
   */
  private GameEndChecker winOrLose;


  public static float getCols() { return 4.2f; }
  /**
   * Dereferences winOrLose, which only setUpScene assigns, so this must not be called before the
   * scene is set up.
   */
  @Override public boolean isPlayable() { return ! winOrLose.hasNoMoves(); }

  /**
   * Appends to the collection super returns rather than building a new one, so the base engine's
   * achievements stay in the result.
   */
  @Override
  public Collection<AchievementEntry> collectAchievements(final SolitaireVariant variant) {
    final Collection<AchievementEntry> achievements = super.collectAchievements(variant);
    // The no-move achievement is added only while CARD_MOVED is still zero. That counter is fed by
    // moveScoreListener, which is wired only into the worker slots' composite listener.
    if (getCounter(DefaultEngine.CARD_MOVED).getCount() == 0) {
      achievements.add(SolitaireVariant.ilBidone.moveAchievement);
    }
    return achievements;
  }


  @Override
  public void giveCards(final TableScene scene, LayoutBuilder layoutBuilder) {
    // Every addCellsLimited call below draws from this one pool, so the order of the calls decides
    // which cards land in which slot.
    final ObjectPool<CardSprite> cards = layoutBuilder.buildItalianDeck(scene, true);

    // three cards on both diagonals, two on the remaining slots
    getPlaceholder(SITE_0_0).addCellsLimited(cards, 3);
    getPlaceholder(SITE_1_1).addCellsLimited(cards, 3);
    getPlaceholder(SITE_2_2).addCellsLimited(cards, 3);
    getPlaceholder(SITE_3_3).addCellsLimited(cards, 3);
    getPlaceholder(SITE_3_0).addCellsLimited(cards, 3);
    getPlaceholder(SITE_2_1).addCellsLimited(cards, 3);
    getPlaceholder(SITE_1_2).addCellsLimited(cards, 3);
    getPlaceholder(SITE_0_3).addCellsLimited(cards, 3);
    // The eight diagonal slots above take 3 cards each, 24 in all, and the eight slots from here
    // on take 2 each, 16 in all. That makes 40 cards for the whole grid.
    getPlaceholder(SITE_1_0).addCellsLimited(cards, 2);
    getPlaceholder(SITE_2_0).addCellsLimited(cards, 2);
    getPlaceholder(SITE_0_1).addCellsLimited(cards, 2);
    getPlaceholder(SITE_3_1).addCellsLimited(cards, 2);
    getPlaceholder(SITE_0_2).addCellsLimited(cards, 2);
    getPlaceholder(SITE_3_2).addCellsLimited(cards, 2);
    getPlaceholder(SITE_1_3).addCellsLimited(cards, 2);
    getPlaceholder(SITE_2_3).addCellsLimited(cards, 2);
  }

  public static float getRows() { return 6.09f; }

  @Override
  public void setUpScene(final TableScene scene, TextureDefaults textures) {
    // The cast requires the textures argument to be a TableAssets. Any other TextureDefaults makes
    // it throw ClassCastException before anything is laid out.
    final LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;
    final float sceneWidth = getSceneWidth();
    final float sceneHeight = getSceneHeight();
    // The card offsets serve as card width and height for all spacing math in this method.
    final float cardWidth = layoutBuilder.getCardOffsetX();
    final float cardHeight = layoutBuilder.getCardOffsetY();

    final float startX = Spacing.gap(cardWidth, 4, sceneWidth, 5);
    // The column pitch adds startX to the card width, so the gap between columns equals the left
    // margin.
    final float deltaX = cardWidth + startX;

    // Scoreboard
    final ScoreboardEntity score = scoreboardAtBottomCenter(textures, 0f);

    final GameScore.ScoreCounter cardMoved  = getCounter(CARD_MOVED);
    // Built with cardMoved and null, unlike foundationScoreListener, which gets both an attach and
    // a detach counter. It is placed only in the worker composite.
    final DualScoreListener moveScoreListener = new DualScoreListener(cardMoved, null);

    final GameScore.ScoreCounter numAttached = getCounter(CARD_ATTACHED);
    final GameScore.ScoreCounter numDetached = getCounter(CARD_DETACHED);
    final DualScoreListener foundationScoreListener = new DualScoreListener(numAttached, numDetached);

    // The scoreboard has to exist before deltaY is computed, because its height is subtracted
    // there.
    scene.attachChild(score);
    // Seven vertical gaps share the height left over after five card rows and the scoreboard.
    // There is one gap above the foundations, two between the foundations and the grid, one
    // between each pair of grid rows and one below the grid. Example: sceneHeight 700, cardHeight
    // 100 and a score height of 60 give deltaY = (700 - 500 - 60) / 7 = 20.
    final float deltaY = (sceneHeight - 5*cardHeight - score.getHeight()) / 7;

    // positions
    final float Y1st = deltaY;
    // Y1st equals deltaY, so this is cardHeight + 3 * deltaY, a double gap between the foundation
    // row and the grid. With the numbers above, Y2nd = 160 and Y5th = 520. The last row ends at
    // 620, leaving 20 plus the 60 of the scoreboard.
    final float Y2nd = Y1st + cardHeight + Y1st + deltaY;
    // Each further grid row steps down by cardHeight + deltaY. With the example numbers above,
    // Y3rd = 280 and Y4th = 400.
    final float Y3rd = Y2nd + cardHeight + deltaY;
    final float Y4th = Y3rd + cardHeight + deltaY;
    final float Y5th = Y4th + cardHeight + deltaY;
    // Columns step right by deltaX from startX. Example: cardWidth 100 and startX 20 give deltaX
    // 120, so X2nd = 140, X3rd = 260 and X4th = 380, and the last column ends at 480.
    final float X2nd = startX + deltaX;
    final float X3rd = X2nd + deltaX;
    final float X4th = X3rd + deltaX;

    // Setup Winning conditions Stacking
    final GameCallback gameCallback = getGameCallback();

    // create listener
    winOrLose = new GameEndChecker(gameCallback) {
      // Four foundations of exactly 10 children hold 40 cards, the same total the deal in
      // giveCards places on the grid.
      @Override public boolean isComplete(final SlotContainer stack) {
        return stack.countChildren() == 10;
      }

      // Reruns the end check after each move reported here. This checker is a member of both
      // topStackListener and workerListener, so moves on either kind of slot reach it.
      @Override public void onCardMoved(Pile src, Pile dest, Card card) {
        checkGameState();
      }
    };

    // generate the four winners slots
    final CardCondition topStackRule =
        new CardCondition.AllOfCondition(
            CardCondition.SAME_SUIT, CardCondition.ONE_HIGHER,
            CardCondition.ACE_OR_HIDDEN, CardCondition.NOT_HIDDEN);
    // Foundations report attaches and detaches through foundationScoreListener and trigger the end
    // check. They are not wired to moveScoreListener, which feeds cardMoved.
    final CompositeCardListener topStackListener = new CompositeCardListener(foundationScoreListener, winOrLose);
    // The ACE pile type is used for the four foundations only; worker slots come from
    // createEmptyPile.
    final LayoutBuilder.PileType pileType = LayoutBuilder.PileType.ACE;
    SlotContainer stack;
    SlotContainer foundation;
    stack = layoutBuilder.createPile(startX, Y1st, scene, pileType);
    // ACCEPT_ALL lets a card be picked up from a foundation again. Matching that, each foundation
    // is also added to sourcePiles below.
    stack.pickRule = CardCondition.ACCEPT_ALL;
    stack.dropRule = topStackRule;
    stack.listener = topStackListener;
    // The value setPlaceholder returns is what gets registered with the checker and reused in the
    // next block, where stack is reassigned.
    foundation = setPlaceholder(WIN_SITE_1, stack);
    // Foundations are the only slots put into all three lists. Worker slots go only into sourcePiles
    // and targetPiles.
    winOrLose.foundations.add(foundation);
    winOrLose.sourcePiles.add(foundation);
    winOrLose.targetPiles.add(foundation);

    stack = layoutBuilder.createPile( X2nd, Y1st, scene, pileType);
    stack.pickRule = CardCondition.ACCEPT_ALL;
    stack.dropRule = topStackRule;
    stack.listener = topStackListener;
    foundation = setPlaceholder(WIN_SITE_2, stack);
    winOrLose.foundations.add(foundation);
    winOrLose.sourcePiles.add(foundation);
    winOrLose.targetPiles.add(foundation);

    stack = layoutBuilder.createPile( X3rd, Y1st, scene, pileType);
    stack.pickRule = CardCondition.ACCEPT_ALL;
    stack.dropRule = topStackRule;
    stack.listener = topStackListener;
    foundation = setPlaceholder(WIN_SITE_3, stack);
    winOrLose.foundations.add(foundation);
    winOrLose.sourcePiles.add(foundation);
    winOrLose.targetPiles.add(foundation);

    stack = layoutBuilder.createPile( X4th, Y1st, scene, pileType);
    stack.pickRule = CardCondition.ACCEPT_ALL;
    stack.dropRule = topStackRule;
    stack.listener = topStackListener;
    foundation = setPlaceholder(WIN_SITE_4, stack);
    winOrLose.foundations.add(foundation);
    winOrLose.sourcePiles.add(foundation);
    winOrLose.targetPiles.add(foundation);


    // Setup worker slot conditions
    final Pile[] allWinners = new Pile[] {
        getPlaceholder(WIN_SITE_1), getPlaceholder(WIN_SITE_2),
        getPlaceholder(WIN_SITE_3), getPlaceholder(WIN_SITE_4) };
    // allWinners is read back through getPlaceholder, so the four foundation blocks above must run
    // first. The same dragger becomes every worker slot's click rule and the first member of
    // workerListener.
    final CardTargetGroup.RuleCardDragAction dragger = new CardTargetGroup.RuleCardDragAction(allWinners);
    final CardActionListener[] mods = new CardActionListener[] {
        dragger, CardListeners.UNLOCK_LISTENER, moveScoreListener, winOrLose };
    final CompositeCardListener workerListener = new CompositeCardListener(mods);
    // A worker card can be picked only when both NOT_LOCKED and NOT_HIDDEN hold.
    final CardCondition workerPickRule =  new CardCondition.AllOfCondition(
        CardCondition.NOT_LOCKED, CardCondition.NOT_HIDDEN);

    // generate the sixteen worker slots
    SlotContainer workerPile;
    // All sixteen worker slots share one drop rule, pick rule, drag action and listener. Only the
    // key and the position differ: the columns run startX to X4th and the rows Y2nd to Y5th.
    workerPile = setPlaceholder(SITE_0_0, layoutBuilder.createEmptyPile(startX, Y2nd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    // Worker slots go into sourcePiles and targetPiles but never into foundations.
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_1_0, layoutBuilder.createEmptyPile(X2nd, Y2nd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_2_0, layoutBuilder.createEmptyPile(X3rd, Y2nd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_3_0, layoutBuilder.createEmptyPile(X4th, Y2nd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    // Second grid row, at Y3rd, with keys 5 to 8.
    workerPile = setPlaceholder(SITE_0_1, layoutBuilder.createEmptyPile(startX, Y3rd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_1_1, layoutBuilder.createEmptyPile(X2nd, Y3rd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_2_1, layoutBuilder.createEmptyPile(X3rd, Y3rd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_3_1, layoutBuilder.createEmptyPile(X4th, Y3rd, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    // Third grid row, at Y4th, with keys 9 to 12.
    workerPile = setPlaceholder(SITE_0_2, layoutBuilder.createEmptyPile(startX, Y4th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_1_2, layoutBuilder.createEmptyPile(X2nd, Y4th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_2_2, layoutBuilder.createEmptyPile(X3rd, Y4th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_3_2, layoutBuilder.createEmptyPile(X4th, Y4th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    // Last grid row, at Y5th, with keys 13 to 16. SITE_3_3 at X4th is the final slot created.
    workerPile = setPlaceholder(SITE_0_3, layoutBuilder.createEmptyPile(startX, Y5th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_1_3, layoutBuilder.createEmptyPile(X2nd, Y5th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_2_3, layoutBuilder.createEmptyPile(X3rd, Y5th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);

    workerPile = setPlaceholder(SITE_3_3, layoutBuilder.createEmptyPile(X4th, Y5th, scene));
    workerPile.dropRule = workingRule;
    workerPile.pickRule = workerPickRule;
    workerPile.clickRule = dragger;
    workerPile.listener = workerListener;
    winOrLose.sourcePiles.add(workerPile);
    winOrLose.targetPiles.add(workerPile);
  }
}
