package listener;

import app.scene.card.CardModifier;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A modifier of table nodes, and the listener told when a move starts and ends.
 */
public interface IModifierListenerHolder extends IModifier<CardModifier> {

    /**
     * Either form of each method may be overridden; the typed one calls the other.
     */
    interface ModifierListener extends IModifier.IModifierListener<CardModifier> {

        default void onModifierStarted(IModifier modifier, Object item) {
        }

        default void onModifierFinished(IModifier modifier, Object item) {
        }

        default void onModifierStarted(IModifier<CardModifier> modifier, CardModifier item) {
            onModifierStarted((IModifier) modifier, (Object) item);
        }

        default void onModifierFinished(IModifier<CardModifier> modifier, CardModifier item) {
            onModifierFinished((IModifier) modifier, (Object) item);
        }

        @Override
        default void a(IModifier<CardModifier> modifier, CardModifier item) {
            onModifierStarted(modifier, item);
        }

        @Override
        default void c(IModifier<CardModifier> modifier, CardModifier item) {
            onModifierFinished(modifier, item);
        }
    }
}
