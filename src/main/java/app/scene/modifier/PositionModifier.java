package app.scene.modifier;

import entity.TimedMoveModifier;

import org.anddev.andengine.util.modifier.IModifier;

import app.scene.card.CardModifier;
import listener.IModifierListenerHolder;
import scene.ActionSequence;
import cards.BodyFixture;
import cards.BodyWorld;
import cards.Card;

/**
 * Timed move of a card toward targetX/targetY. The scale fields are not set by the constructor.
 */
public final class PositionModifier extends TimedMoveModifier<CardModifier> implements IModifierListenerHolder {

    public final ActionSequence shape;

    public float startScaleX;
    public float startScaleY;
    public float endScaleX;
    public float endScaleY;

    public float toX;
    public float toY;
    public float fromX, fromY, deltaX, deltaY;
    public IModifier.IModifierListener<CardModifier> listener;

    public PositionModifier(ActionSequence shape, float duration, float targetX, float targetY, IModifier.IModifierListener<CardModifier> listener) {
        super(duration, listener);
        this.shape = shape;
        this.toX = targetX;
        this.toY = targetY;
        this.listener = listener;
        // A new modifier always starts unfinished.
        mFinished = false;
    }

    /**
     * Hands a card to sink once its move completes. Start events are ignored.
     */
    public static class ModifierEventSink implements IModifierListenerHolder.ModifierListener {

        public final BodyWorld sink;

        public ModifierEventSink(BodyWorld sink) {
            this.sink = sink;
        }

        @Override
        public void onModifierStarted(IModifier<CardModifier> pModifier, CardModifier pItem) {
            // Nothing to do here.
        }

        public void onModifierFinished(IModifier<CardModifier> pModifier, CardModifier pItem) {
            // Only Card items are expected, and any other item fails this cast.
            final Card card = (Card) pItem;
            final BodyFixture cardFixture = card.getParentStack();
            // The world is read before detach, while the card is still on its old fixture.
            final BodyWorld body = cardFixture.getLayer();
            cardFixture.detachCard(card);
            sink.stackOn(body, card);
        }
    }
}
