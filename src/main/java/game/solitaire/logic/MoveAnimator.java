/*
 * Animates cards to a target pile over a duration of 0.3 and counts the animations in flight: each
 * start adds one and each finish removes one. When the count drops back to zero, onMovesFinished
 * runs once for the whole batch, so overlapping moves share a single completion call.
 */
package game.solitaire.logic;

import app.scene.modifier.PositionModifier;
import app.solitaire.game.CardSprite;
import board.SlotContainer;
import org.anddev.andengine.util.modifier.IModifier;
import app.scene.card.IEntity;
import cards.CardActionListener.CardActionListenerAdapter;

public class MoveAnimator extends CardActionListenerAdapter {
    public int animatingCount;

    public final void animateMove(CardSprite card, SlotContainer target) {
        card.moveTo(0.3f, target.getX(), target.getY(), new PositionModifier.ModifierEventSink(target) {

            @Override
            public void onModifierStarted(IModifier<IEntity> modifier, IEntity o) {
                animatingCount++;
            }

            @Override
            public void onModifierFinished(IModifier<IEntity> modifier, IEntity o) {
                // The base handling runs before the count is lowered, so it has finished by the
                // time onMovesFinished is called.
                super.onModifierFinished(modifier, o);
                if (--animatingCount == 0) {
                    onMovesFinished();
                }
            }
        });
    }

    /**
     * The last running animation has ended.
     */
    public void onMovesFinished() {
    }
}
