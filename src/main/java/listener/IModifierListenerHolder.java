package listener;

import app.scene.card.IEntity;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * A modifier of table nodes, and the listener told when a move starts and ends.
 */
public interface IModifierListenerHolder extends IModifier<IEntity> {

    /**
     * Either form of each method may be overridden; the typed one calls the other.
     */
    interface ModifierListener extends IModifier.IModifierListener<IEntity> {

        default void onModifierStarted(IModifier modifier, Object item) {
        }

        default void onModifierFinished(IModifier modifier, Object item) {
        }

        default void onModifierStarted(IModifier<IEntity> modifier, IEntity item) {
            onModifierStarted((IModifier) modifier, (Object) item);
        }

        default void onModifierFinished(IModifier<IEntity> modifier, IEntity item) {
            onModifierFinished((IModifier) modifier, (Object) item);
        }

        @Override
        default void a(IModifier<IEntity> modifier, IEntity item) {
            onModifierStarted(modifier, item);
        }

        @Override
        default void c(IModifier<IEntity> modifier, IEntity item) {
            onModifierFinished(modifier, item);
        }
    }
}
