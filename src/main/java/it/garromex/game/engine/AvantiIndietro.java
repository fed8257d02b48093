/*
 * Sets up a single-deck solitaire with a French deck. giveCards deals seven columns of up to five
 * cards each, one starter card to the destination and the rest face up to the source, and
 * setUpScene lays the piles out and wires their rules. giveCards fills the placeholders that
 * setUpScene registers, so it relies on setUpScene having run first. The columns refuse both picks
 * and drops; their shared listener hands non-hidden cards to the destination. The destination's
 * DropHandler admits a card one column-step from its top card, scores runs of column cards played
 * between source draws, and ends the game.
 */
package it.garromex.game.engine;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import board.SlotContainer;
import board.SpacedRow;
import board.VerticalLayout;

import game.layout.LayoutBuilder;

import geometry.Spacing;

import it.garromex.game.score.ScoreboardEntity;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;
import app.solitaire.game.GameCallback;

import java.util.ArrayList;

import game.solitaire.logic.CardCondition;
import game.solitaire.logic.CardTargetGroup;
import game.solitaire.logic.StockDrawListener;

import app.solitaire.game.CardSprite;

import game.solitaire.IntListWriter;
import game.solitaire.IntMatrixReader;

import scene.TableScene;
import cards.Pile;
import cards.Card;
import cards.CardActionListener;

public class AvantiIndietro extends DefaultEngine {
  /**
   * Placeholder ids of the seven tableau columns, placed left to right by setUpScene.
   */
  private static final int WIN_SITE_1 = 1;
  private static final int WIN_SITE_2 = 2;
  private static final int WIN_SITE_3 = 3;
  private static final int WIN_SITE_4 = 4;
  private static final int WIN_SITE_5 = 5;
  private static final int WIN_SITE_6 = 6;
  private static final int WIN_SITE_7 = 7;

  private static final int DEST_SITE = 21;
  private static final int SOURCE_SITE = 20;

  /**
   * Keys under which setDropSiteListener registers the source's draw listener and the
   * destination's DropHandler.
   */
  private static final int SOURCE_RULE = 30;
  private static final int BONUS_RULE = 31;

  /**
   * SCORE_BONUS receives the run lengths passed by DropHandler, and SCORE_EXTRA_CARD the number of
   * cards left in the source on a win.
   */
  private static final GameScore.ScoreCategory SCORE_BONUS =
      new GameScore.ScoreCategory(21, R.string.score_bonus, 1, true);
  private static final GameScore.ScoreCategory SCORE_EXTRA_CARD =
      new GameScore.ScoreCategory(22, R.string.score_extra_card, 20);

  public static float getRows() {
    return 6.2999997F;
  }

  public static float getCols() {
    return 7.3499994F;
  }

  /**
   * Deals in a fixed order, which decides who gets which cards: columns 1 to 7 take up to five
   * each, then the destination takes one starter card, then addCells moves everything still in the
   * pool to the source.
   */
  @Override public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
    ObjectPool<CardSprite> allCards = layoutBuilder.buildFrenchDeck(scene, false);

    getPlaceholder(WIN_SITE_1).addCellsLimited(allCards, 5);
    getPlaceholder(WIN_SITE_2).addCellsLimited(allCards, 5);
    getPlaceholder(WIN_SITE_3).addCellsLimited(allCards, 5);
    getPlaceholder(WIN_SITE_4).addCellsLimited(allCards, 5);
    getPlaceholder(WIN_SITE_5).addCellsLimited(allCards, 5);
    getPlaceholder(WIN_SITE_6).addCellsLimited(allCards, 5);
    getPlaceholder(WIN_SITE_7).addCellsLimited(allCards, 5);

    // The starter card gives DropHandler.accepts a top card to compare against; an empty
    // destination would accept any card.
    getPlaceholder(DEST_SITE).addCellsLimited(allCards, 1);
    // Reactivate the cards left in the pool
    for (CardSprite card : allCards.items) card.setFaceUp(true);

    // Source/waste site
    getPlaceholder(SOURCE_SITE).addCells(allCards);
  }

  /**
   * Builds the seven columns across the top, the source and destination side by side in the bottom
   * row next to the scoreboard, and wires their rules. The column x positions come from
   * tableauHGap, which starts as the left margin and grows by leftX (one card width plus one gap)
   * per column. With a card width of 100 and a gap of 10, the columns sit at 10, 120, 230 and so
   * on up to 670.
   */
  @Override public void setUpScene(TableScene scene, TextureDefaults textures) {
    final LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;
    float sceneWidth = getSceneWidth();
    float sceneHeight = getSceneHeight();
    float cardWidth = layoutBuilder.getCardOffsetX();
    float cardHeight = layoutBuilder.getCardOffsetY();
    // tableauVGap is 40% of the height left after six card heights; tableauY is one card height
    // plus that gap, and the bottom-row piles are placed at sceneHeight minus tableauY.
    float tableauVGap = (sceneHeight - 6*cardHeight)*0.4f, tableauY = cardHeight + tableauVGap;
    float tableauHGap = Spacing.gap(cardWidth, 7, sceneWidth, 8), leftX = cardWidth + tableauHGap;
    // The width left after two cards and the scoreboard is split into tenths; the source starts
    // three tenths in, and the destination one tenth plus a card width after it.
    float rightGap = (sceneWidth - cardWidth - cardWidth - getScoreboardWidth())/10f, rightX = rightGap * 3f;
    // Scoreboard
    ScoreboardEntity scoreboard = scoreboardAtBottomRight(textures, rightX, tableauVGap);
    scene.attachChild(scoreboard);
    // Columns may use the full height except the two margins and the taller of a card or the
    // scoreboard, which is the space reserved for the bottom row.
    float tableauHeight =
        sceneHeight - tableauVGap - tableauVGap - Math.max(cardHeight, scoreboard.getHeight());
    // Top of the tableau columns
    float tableauGap = Math.min(tableauVGap, cardHeight*0.5f);
    // Cells
    CardCondition reject = CardCondition.REJECT_ALL;
    {
      // Both rules reject every card, so a column can neither give nor take a card through the
      // normal drag rules; its cards leave through the listener set further down.
      VerticalLayout tableau = layoutBuilder.createRunPile(tableauHGap, tableauGap, scene);
      tableau.autoSpacing = true;
      tableau.totalHeight = tableauHeight;
      tableau.pickRule = reject;
      tableau.dropRule = reject;
      setPlaceholder(WIN_SITE_1, tableau);
    }
    tableauHGap += leftX;
    {
      VerticalLayout tableau = layoutBuilder.createRunPile(tableauHGap, tableauGap, scene);
      tableau.autoSpacing = true;
      tableau.totalHeight = tableauHeight;
      tableau.pickRule = reject;
      tableau.dropRule = reject;
      setPlaceholder(WIN_SITE_2, tableau);
    }
    tableauHGap += leftX;
    {
      VerticalLayout tableau = layoutBuilder.createRunPile(tableauHGap, tableauGap, scene);
      tableau.autoSpacing = true;
      tableau.totalHeight = tableauHeight;
      tableau.pickRule = reject;
      tableau.dropRule = reject;
      setPlaceholder(WIN_SITE_3, tableau);
    }
    tableauHGap += leftX;
    {
      VerticalLayout tableau = layoutBuilder.createRunPile(tableauHGap, tableauGap, scene);
      tableau.autoSpacing = true;
      tableau.totalHeight = tableauHeight;
      tableau.pickRule = reject;
      tableau.dropRule = reject;
      setPlaceholder(WIN_SITE_4, tableau);
    }
    tableauHGap += leftX;
    {
      VerticalLayout tableau = layoutBuilder.createRunPile(tableauHGap, tableauGap, scene);
      tableau.autoSpacing = true;
      tableau.totalHeight = tableauHeight;
      tableau.pickRule = reject;
      tableau.dropRule = reject;
      setPlaceholder(WIN_SITE_5, tableau);
    }
    tableauHGap += leftX;
    {
      VerticalLayout tableau = layoutBuilder.createRunPile(tableauHGap, tableauGap, scene);
      tableau.autoSpacing = true;
      tableau.totalHeight = tableauHeight;
      tableau.pickRule = reject;
      tableau.dropRule = reject;
      setPlaceholder(WIN_SITE_6, tableau);
    }
    tableauHGap += leftX;
    {
      VerticalLayout tableau = layoutBuilder.createRunPile(tableauHGap, tableauGap, scene);
      tableau.autoSpacing = true;
      tableau.totalHeight = tableauHeight;
      tableau.pickRule = reject;
      tableau.dropRule = reject;
      setPlaceholder(WIN_SITE_7, tableau);
    }
    final SpacedRow sourceSite = layoutBuilder.createEmptyPile(rightX, sceneHeight - tableauY, scene);
    sourceSite.allowOverlap = true;
    setPlaceholder(SOURCE_SITE, sourceSite);
    final SlotContainer destPile =
        layoutBuilder.createEmptyPile(rightGap + cardWidth + rightX, sceneHeight - tableauY, scene);
    // Cards played onto the destination can never be picked up again.
    destPile.pickRule = reject;
    final SlotContainer destSite = setPlaceholder(DEST_SITE, destPile);
    // Tapping the source draws onto destSite through StockDrawListener; in DropHandler those cards
    // count as from the source and end the current run.
    sourceSite.listener = setDropSiteListener(SOURCE_RULE,
        new StockDrawListener(sourceSite, destSite, 0, null));
    // One handler is both the drop rule and the drop listener of the destination, so the origin
    // noted in accepts is still there when onCardMoved runs.
    final DropHandler bonusListener =
        new DropHandler(getGameCallback(), sourceSite, destSite, getCounter(CARD_UNFOLDED),
            getCounter(SCORE_BONUS), getCounter(SCORE_EXTRA_CARD));
    // The same instance is registered under BONUS_RULE and also set as destSite's drop rule and
    // listener below.
    setDropSiteListener(BONUS_RULE, bonusListener);
    destSite.dropRule = bonusListener;
    destSite.listener = bonusListener;
    // Drag condition
    final CardTargetGroup.CardDragAction dragAction =
        new CardTargetGroup.CardDragAction(CardCondition.NOT_HIDDEN, destSite);
    // All seven columns share one drag action that sends a non-hidden card to destSite. Each
    // column joins targets in order 1 to 7, the order in which the win and loss checks scan them.
    final SlotContainer column1 = getPlaceholder(WIN_SITE_1);
    column1.listener = dragAction;
    bonusListener.targets.add(column1);
    final SlotContainer column2 = getPlaceholder(WIN_SITE_2);
    column2.listener = dragAction;
    bonusListener.targets.add(column2);
    final SlotContainer column3 = getPlaceholder(WIN_SITE_3);
    column3.listener = dragAction;
    bonusListener.targets.add(column3);
    final SlotContainer column4 = getPlaceholder(WIN_SITE_4);
    column4.listener = dragAction;
    bonusListener.targets.add(column4);
    final SlotContainer column5 = getPlaceholder(WIN_SITE_5);
    column5.listener = dragAction;
    bonusListener.targets.add(column5);
    final SlotContainer column6 = getPlaceholder(WIN_SITE_6);
    column6.listener = dragAction;
    bonusListener.targets.add(column6);
    final SlotContainer column7 = getPlaceholder(WIN_SITE_7);
    column7.listener = dragAction;
    bonusListener.targets.add(column7);
  }

  /**
   * Drop rule and drop listener of the destination pile.
   */
  public static final class DropHandler extends CardActionListener.CardActionListenerAdapter
      implements CardCondition {
    /**
     * Number of column cards played since the last card from the source; save and load carry it
     * across a restore.
     */
    public int consecutiveDrops;
    public final GameCallback gameCallback;
    /**
     * Filled by setUpScene with the seven columns; the win check needs all of them empty, and the
     * loss check tests their top cards.
     */
    public final ArrayList<SlotContainer> targets = new ArrayList<>(7);
    public final SlotContainer sourceSite, destSite;
    public final GameScore.ScoreCounter unfoldedCounter, bonusCounter, extraCardCounter;

    /**
     * Written by accepts and read by onCardMoved. It starts true, so a drop made before any accepts
     * call counts as coming from the source.
     */
    public boolean fromSource = true;

    public DropHandler(GameCallback gameCallback, SlotContainer sourceSite, SlotContainer destSite,
        GameScore.ScoreCounter unfoldedCounter, GameScore.ScoreCounter bonusCounter,
        GameScore.ScoreCounter extraCardCounter) {
      this.gameCallback = gameCallback;
      this.sourceSite = sourceSite;
      this.destSite = destSite;
      this.unfoldedCounter = unfoldedCounter;
      this.bonusCounter = bonusCounter;
      this.extraCardCounter = extraCardCounter;
    }

    /**
     * Mirrors save, which writes a row holding only consecutiveDrops after the code, so index 0 is
     * that count.
     */
    @Override public void load(IntMatrixReader reader) {
      consecutiveDrops = reader.getValueAt(0);
    }

    @Override public void save(int code, IntListWriter writer) {
      writer.appendRow(code);
      writer.appendColumn(consecutiveDrops);
    }

    /**
     * Accepts a card whose column is next to the top card's one, circularly (0 follows 12).
     * An empty pile accepts any card.
     */
    @Override public boolean accepts(SlotContainer placeholder, CardSprite droppingCard) {
      // Every call overwrites the origin flag, including the calls made by the loss check in
      // onCardMoved.
      fromSource = droppingCard.getPile() == sourceSite;
      final CardSprite topCard = placeholder.getLastCell();
      if (topCard == null) return true;
      // Worked example: dropping a column 5 card passes if the top card is in column 4 or 6;
      // dropping a column 0 card makes leftCriteria 12 and rightCriteria 1.
      int leftCriteria = (droppingCard.column == 0) ? 12 : (droppingCard.column - 1);
      if (topCard.column == leftCriteria) return true;
      int rightCriteria = (droppingCard.column == 12) ? 0 : (droppingCard.column + 1);
      if (topCard.column == rightCriteria) return true;
      return false;
    }

    @Override public void onCardMoved(Pile dropSite, Pile prevDropSite, Card droppedCard) {
      // The flag is copied to a local first because the loss check below calls accepts, which
      // rewrites the field.
      final boolean fromSource = this.fromSource;
      if (fromSource) {
        // A card drawn from the source ends the run without scoring.
        consecutiveDrops = 0;
      } else {
        // Restores the default so that a later drop arriving without an accepts call counts as
        // from the source.
        this.fromSource = true;
        // A column card adds one to the unfolded count and adds the run length before it to the
        // bonus, so three column cards in a row add 0, 1 and 2 and leave the count at 3.
        unfoldedCounter.increase();
        bonusCounter.increase(consecutiveDrops++);
      }
      boolean won = true;
      // Check for emptiness every time.
      for (SlotContainer item : targets) {
        if (!item.isEmpty()) {
          won = false;
          break;
        }
      }
      boolean lost = true;
      if (won) {
        // Cards still waiting in the source are paid as extra cards on a win.
        extraCardCounter.increase(sourceSite.countChildren());
        gameCallback.onGameWon();
      } else if (sourceSite.isEmpty()) {
        // With the source empty, no draw can change the destination any more, so the game is lost
        // only when no column's top card fits. Empty columns are skipped.
        for (SlotContainer item : targets) {
          CardSprite wasteCard = item.getLastCell();
          if (wasteCard == null) continue;
          if (destSite.dropRule.accepts(destSite, wasteCard)) {
            lost = false;
            break;
          }
        }
        if (lost) gameCallback.onGameLost();
      }
    }
  }
}
