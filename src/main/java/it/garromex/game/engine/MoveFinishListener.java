package it.garromex.game.engine;

import app.scene.card.IEntity;

import app.scene.modifier.PositionModifier;

import org.anddev.andengine.util.modifier.IModifier;

import cards.Pile;

/**
 * Counts down the pending moves of a {@link WinChecker} and checks the game end once the last one
 * has finished.
 */
public class MoveFinishListener extends PositionModifier.ModifierEventSink {
  protected final WinChecker checker;

  public MoveFinishListener(WinChecker checker, Pile dropSite) {
    super(dropSite);
    this.checker = checker;
  }

  /**
   * Each card move started by WinChecker.onPileTapped counts down once. Only the last one triggers
   * the end check, after all piles have settled.
   */
  @Override public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
    super.onModifierFinished(pModifier, pItem);
    if (--checker.pendingMoves == 0) {
      checker.checkGameEnd();
    }
  }
}
