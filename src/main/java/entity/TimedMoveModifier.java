/*
 * Moves an entity in a straight line from where it stands on the first update to toX, toY over
 * duration seconds, then detaches it and notifies listeners. It casts itself to PositionModifier,
 * so it only works as that subclass, with an IEntity item.
 */
package entity;

import app.scene.card.IEntity;
import app.scene.modifier.PositionModifier;
import java.util.ArrayList;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class TimedMoveModifier<T> extends org.anddev.andengine.util.modifier.BaseModifier<T> {

	public float duration;
	public float elapsed;
	
	public TimedMoveModifier(final float duration, final IModifier.IModifierListener<T> listener) {
		
		super(listener);
		
		this.duration = duration;
	}
	
	@Override
	public final float onUpdate(float deltaSec, final T item) {
		
		/* Return if the modifier has finished. */
		if (mFinished) {
			return 0f;
		}
		
		final PositionModifier modifier = (PositionModifier)this;
		final IEntity entity = (IEntity)item;
		
		/* Set the initial state. */
		if (elapsed == 0f) {
			
			// The start point is captured only while elapsed is zero, so reset must run before the
			// modifier is reused.
			modifier.scene.beginMove();
			modifier.fromX = entity.getX();
			modifier.fromY = entity.getY();
			modifier.deltaX = modifier.toX - modifier.fromX;
			modifier.deltaY = modifier.toY - modifier.fromY;
			
			final ArrayList listeners = mModifierListeners;
			
			for (int i = listeners.size() - 1; i >= 0; i--) {
				((IModifier.IModifierListener)listeners.get(i)).a(this, item);
			}
		}
		
		// Clamps the last step so elapsed lands exactly on duration; the return value is the time
		// actually consumed.
		if (elapsed + deltaSec < duration) {
			elapsed += deltaSec;
		} else {
			deltaSec = duration - elapsed; // Ensure restriction.
			elapsed += deltaSec;
		}
		
		/* Apply the interpolated position. */
		final float percentage = modifier.elapsed / modifier.duration;
		entity.setPosition(modifier.deltaX * percentage + modifier.fromX, percentage * modifier.deltaY + modifier.fromY);
		
		/* Check for the duration to finish the modifier. */
		if (duration != -1f && elapsed >= duration) {
			
			elapsed = duration;
			mFinished = true;
			
			// Removes the entity from its parent before the completion callbacks run.
			entity.detachSelf();
			
			final ArrayList listeners = modifier.mModifierListeners;
			
			for (int i = listeners.size() - 1; i >= 0; i--) {
				((IModifier.IModifierListener)listeners.get(i)).c(modifier, entity);
			}
			
			final IModifier.IModifierListener<IEntity> listener = modifier.listener;
			
			// The one-shot listener is dropped from the list and cleared so a reused modifier does
			// not call it again.
			if (listener != null) 
			modifier.mModifierListeners.remove(listener);
			
			modifier.listener = null;
			modifier.scene.endMove();
		}
		
		return deltaSec;
	}
	
	@Override
	public void reset() {
		mFinished = false;
		elapsed = 0f;
	}	
}
