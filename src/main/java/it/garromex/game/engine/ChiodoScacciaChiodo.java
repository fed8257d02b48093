/*
 * Sets up a solitaire with an Italian deck: four piles in a two-by-two grid get one card each, and
 * the rest go to a source pile beside them. A card may be dropped onto another pile's top card of
 * the same suit when it beats it, and the shared drop rule removes the beaten card from the table
 * as a side effect of accepting. One WinChecker listens on all five piles, deals out the source
 * and checks the end. It raises checkingWinOrLose so that its trial calls of the drop rule leave
 * the table unchanged.
 */
package it.garromex.game.engine;

import app.table.ObjectPool;
import app.table.TableAssets;
import app.table.TextureDefaults;

import board.SlotContainer;
import board.SpacedRow;

import game.layout.LayoutBuilder;

import geometry.Spacing;

import it.garromex.game.score.ScoreboardEntity;

import it.garromex.game.score.GameScore;
import it.garromex.game.solitaire.R;

import game.solitaire.logic.CardCondition;

import app.solitaire.game.CardSprite;

import scene.TableScene;

public class ChiodoScacciaChiodo extends DefaultEngine {
  private static final int SOURCE_SITE = 0;
  private static final int SITE_0_0 = 1;
  private static final int SITE_0_1 = 2;
  private static final int SITE_1_0 = 3;
  private static final int SITE_1_1 = 4;

  /**
   * One score category per step of a run of drops, with ids from 21 upwards and multipliers 1 to
   * 8. WinChecker walks this array and stays on the last entry once it reaches it.
   */
  static final GameScore.ScoreCategory[] BONUS_FACTOR;
  static {
    int factor = 21;
    BONUS_FACTOR = new GameScore.ScoreCategory[8];
    BONUS_FACTOR[0] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_1, 1, false);
    BONUS_FACTOR[1] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_2, 2, false);
    BONUS_FACTOR[2] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_3, 3, false);
    BONUS_FACTOR[3] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_4, 4, false);
    BONUS_FACTOR[4] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_5, 5, false);
    BONUS_FACTOR[5] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_6, 6, false);
    BONUS_FACTOR[6] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_7, 7, false);
    BONUS_FACTOR[7] = new GameScore.ScoreCategory(factor++, R.string.score_bonus_multiply_8, 8, false);
  }

  /**
   * True while the win/lose check runs, so that testing the drop rule does not remove cards.
   */
  boolean checkingWinOrLose;

  public static float getCols() {
    return 2.1F;
  }

  public static float getRows() {
    return 3.6749997F;
  }


  /**
   * Every removal made by the drop rule goes through here, so this flag is what keeps accepts free
   * of side effects during WinChecker.checkGameEnd.
   */
  private void removeCard(CardSprite card) {
    if (!checkingWinOrLose) card.removeFromTable();
  }

  /**
   * Each of the four piles takes one card from the pool with obtain(false), then addCells moves
   * everything left to the source. The piles must already have been registered by setUpScene.
   */
  @Override public void giveCards(TableScene scene, LayoutBuilder layoutBuilder) {
    ObjectPool<CardSprite> allCards = layoutBuilder.buildItalianDeck(scene, true);

    getPlaceholder(SITE_0_0).addCell(allCards.obtain(false));

    getPlaceholder(SITE_0_1).addCell(allCards.obtain(false));

    getPlaceholder(SITE_1_0).addCell(allCards.obtain(false));

    getPlaceholder(SITE_1_1).addCell(allCards.obtain(false));

    // Other cards
    getPlaceholder(SOURCE_SITE).addCells(allCards);
  }

  @Override public void setUpScene(TableScene scene, TextureDefaults textures) {
    final LayoutBuilder layoutBuilder = ((TableAssets) textures).layoutBuilder;
    float sceneWidth = getSceneWidth();
    float sceneHeight = getSceneHeight();
    float cardWidth = layoutBuilder.getCardOffsetX();
    float cardHeight = layoutBuilder.getCardOffsetY();
    // The second row sits at bottomY, which is the first row's y plus tableauY, and the source
    // sits one more tableauY beyond that.
    float tableauVGap = Spacing.gap(cardHeight, 3, sceneHeight, 4), tableauY = cardHeight + tableauVGap;
    // leftX puts the second column one card width and two gaps from the edge, which leaves one gap
    // between the columns.
    float tableauHGap = Spacing.gap(cardWidth, 2, sceneWidth, 3), leftX = cardWidth + tableauHGap + tableauHGap;
    float rightX = (sceneWidth - cardWidth - getScoreboardWidth())/3f * 1f;
    // Half the difference between the card and scoreboard heights; the scoreboard's offset is this
    // value minus the vertical gap.
    float gap = (cardHeight - getScoreboardHeight())/2f;
    float bottomY = tableauVGap + tableauY;
    // Scoreboard
    ScoreboardEntity scoreboard = scoreboardAtBottomRight(textures, rightX, gap - tableauVGap);
    scene.attachChild(scoreboard);
    final CardCondition dropRule = new CardCondition() {
      // Accept a card of the same row that beats the top card, and remove the beaten card:
      // - column 0 beats any card
      // - a top card of column 0 cannot be beaten
      // - otherwise the higher column wins
      @Override public boolean accepts(SlotContainer placeholder, CardSprite srcCard) {
        CardSprite destCard = placeholder.getLastCell();
        // An empty pile never accepts a drop.
        if (destCard == null) return false;
        if (destCard.suit != srcCard.suit) return false;
        // Example within one suit: a column 0 card beats a top card of column 7; a column 5 card
        // beats column 3 but not column 0; a column 3 card cannot beat column 5.
        if (srcCard.column == 0) {
          removeCard(destCard);
          return true;
        } else if (destCard.column == 0) {
          return false;
        } else if (srcCard.column > destCard.column) {
          removeCard(destCard);
          return true;
        } else {
          return false;
        }
      }
    };
    // Cells
    SlotContainer pile00 = setPlaceholder(SITE_0_0, layoutBuilder.createEmptyPile(tableauHGap, tableauVGap, scene));
    // All four piles share one rule object, and a card can be picked from them only while it is
    // not hidden.
    pile00.pickRule = CardCondition.NOT_HIDDEN;
    pile00.dropRule = dropRule;
    SlotContainer pile10 = setPlaceholder(SITE_1_0, layoutBuilder.createEmptyPile(leftX, tableauVGap, scene));
    pile10.pickRule = CardCondition.NOT_HIDDEN;
    pile10.dropRule = dropRule;
    SlotContainer pile01 = setPlaceholder(SITE_0_1, layoutBuilder.createEmptyPile(tableauHGap, bottomY, scene));
    pile01.pickRule = CardCondition.NOT_HIDDEN;
    pile01.dropRule = dropRule;
    SlotContainer pile11 = setPlaceholder(SITE_1_1, layoutBuilder.createEmptyPile(leftX, bottomY, scene));
    pile11.pickRule = CardCondition.NOT_HIDDEN;
    pile11.dropRule = dropRule;
    SpacedRow source = layoutBuilder.createEmptyPile(rightX, bottomY + tableauY, scene);
    source.setActiveIndex(0);
    source.allowOverlap = true;
    // Events
    final SlotContainer sourceSlot = setPlaceholder(SOURCE_SITE, source);
    // Cards are never picked from or dropped on the source.
    sourceSlot.pickRule = CardCondition.REJECT_ALL;
    sourceSlot.dropRule = CardCondition.REJECT_ALL;
    // One WinChecker serves the source and all four piles, so its tap and move callbacks run for
    // all five.
    final WinChecker listener = new WinChecker(this, pile00, pile10, pile01, pile11, sourceSlot);
    sourceSlot.listener = listener;
    pile00.listener = listener;
    pile10.listener = listener;
    pile01.listener = listener;
    pile11.listener = listener;
  }
}
