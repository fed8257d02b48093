/*
 * Defines a timed move modifier for table entities that records the scene, the target position and
 * its listener. It also defines a listener that, when a move finishes, takes the moved card off
 * its current stack and stacks it on a fixed pile.
 */
package app.scene.modifier;

import entity.TimedMoveModifier;

import org.anddev.andengine.util.modifier.IModifier;

import app.scene.card.IEntity;
import listener.IModifierListenerHolder;
import scene.TableScene;
import cards.StackTarget;
import cards.Pile;
import cards.Card;

public final class PositionModifier extends TimedMoveModifier<IEntity> implements IModifierListenerHolder {

    public final TableScene scene;

    public float startScaleX;
    public float startScaleY;
    public float endScaleX;
    public float endScaleY;

    public float toX;
    public float toY;
    public float fromX, fromY, deltaX, deltaY;
    public IModifier.IModifierListener<IEntity> listener;

    /**
     * The listener is kept in a field as well as passed to the superclass, and the modifier starts
     * out unfinished.
     */
    public PositionModifier(TableScene scene, float duration, float targetX, float targetY, IModifier.IModifierListener<IEntity> listener) {
        super(duration, listener);
        this.scene = scene;
        this.toX = targetX;
        this.toY = targetY;
        this.listener = listener;
        mFinished = false;
    }

    /**
     * Ignores start events; on finish it moves the card onto the pile given at construction.
     */
    public static class ModifierEventSink implements IModifierListenerHolder.ModifierListener {

        public final Pile sink;

        public ModifierEventSink(Pile sink) {
            this.sink = sink;
        }

        @Override
        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
            // Nothing to do here.
        }

        /**
         * The entity must be a Card that has a parent stack; the card leaves that stack before it
         * is stacked on sink, which also receives the pile the card came from.
         */
        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
            final Card card = (Card) pItem;
            final StackTarget parentStack = card.getParentStack();
            // The pile is read before detach, while the card is still on its old stack.
            final Pile pile = parentStack.getPile();
            parentStack.detachCard(card);
            sink.stackOn(pile, card);
        }
    }
}
