/*
 * Drives a round of the four-pile game. onPileTapped moves the tapped pile's last card toward each
 * of the four piles in turn, reading the last card again each time, and sets pendingMoves to the
 * number of moves started. Each MoveFinishListener counts this down, and the last one runs
 * checkGameEnd. A drop arriving in onCardMoved while nothing is pending earns the next bonus
 * category and also runs checkGameEnd.
 */
package it.garromex.game.engine;

import board.SlotContainer;

import app.solitaire.game.CardSprite;

import cards.Pile;
import cards.Card;
import cards.CardActionListener;

public class WinChecker extends CardActionListener.CardActionListenerAdapter {
  protected final ChiodoScacciaChiodo game;
  private final SlotContainer[] pileSlots;
  private final SlotContainer wasteSlot;
  public int pendingMoves;
  private int bonusStep = 0;

  public WinChecker(ChiodoScacciaChiodo game, SlotContainer pile0, SlotContainer pile1, SlotContainer pile2,
      SlotContainer pile3, SlotContainer wasteSlot) {
    this.game = game;
    this.pileSlots = new SlotContainer[] { pile0, pile1, pile2, pile3 };
    this.wasteSlot = wasteSlot;
  }

  // ==================================================================== Local helpers

  /**
   * Check if the game has ended and finish it.
   */
  public final void checkGameEnd() {
    // Nothing is decided while moves are pending or while the source still holds cards.
    if (pendingMoves != 0 || !wasteSlot.isEmpty()) return;
    game.checkingWinOrLose = true;
    boolean solved = true;
    for (SlotContainer pile : pileSlots) {
      if (pile.isEmpty() || (pile.getLastCell().column != 0)) {
        solved = false;
        break;
      }
    }
    if (solved) {
      game.getGameCallback().onGameWon();
    } else {
      boolean unsolvable = true;
      s_pile: for (SlotContainer src : pileSlots) {
        CardSprite srcCard = src.getLastCell();
        if (srcCard == null) continue;
        for (SlotContainer dst : pileSlots) {
          if (src == dst) continue;
          if (dst.dropRule.accepts(dst, srcCard)) {
            unsolvable = false;
            break s_pile;
          }
        }
      }
      if (unsolvable) {
        game.getGameCallback().onGameLost();
      }
    }
    game.checkingWinOrLose = false;
  }

  // ==================================================================== Other

  @Override public boolean onPileTapped(Pile pSource) {
    final SlotContainer pile = (SlotContainer) pSource;
    if (!pile.isEmpty()) {
      bonusStep = 0;
      pendingMoves = pileSlots.length;
      for (SlotContainer dropSite : pileSlots) {
        CardSprite card = pile.getLastCell();
        card.applyFaceState(false);
        card.moveTo(0.3f, dropSite.getX(), dropSite.getY(), new MoveFinishListener(this, dropSite));
      }
    }
    return true;
  }

  @Override public void onCardMoved(Pile dropSite, Pile prevDropSite, Card droppedCard) {
    if (pendingMoves == 0) {
      // bonusStep is reset by each tap and clamped to the last index. The first drop after a deal
      // scores BONUS_FACTOR[0], the second [1], and the eighth and later all score [7].
      if (bonusStep >= ChiodoScacciaChiodo.BONUS_FACTOR.length) {
        bonusStep = ChiodoScacciaChiodo.BONUS_FACTOR.length - 1;
      }
      game.getCounter(ChiodoScacciaChiodo.BONUS_FACTOR[bonusStep++]).increase();
    }
    checkGameEnd();
  }
}
