package ui.touch;

import android.view.MotionEvent;

import org.anddev.andengine.util.pool.PoolUpdateHandler;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.util.pool.GenericPool;

public class TouchHandler extends PooledTouchBase {
	public boolean handleTouch(MotionEvent event) {

		boolean handled = false;
		float touchX = event.getX();
		float touchY = event.getY();
		int action = event.getAction();

		// When active, the event is copied and queued for the pool. Otherwise the listener gets it
		// at once.
		if (active) {
			PooledTouchTask task;
			TouchEvent touchEvent;
			// The event is handled later on the update thread, so keep a copy of it
			MotionEvent backupEvent = MotionEvent.obtain(event);

			touchEvent = TouchEvent.TOUCHEVENT_POOL.obtainPoolItem();
			touchEvent.mX = touchX;
			touchEvent.mY = touchY;
			touchEvent.mAction = action;
			touchEvent.mPointerID = 0;
			touchEvent.mMotionEvent = backupEvent;

			task = (PooledTouchTask) pool.mPool.obtainPoolItem();
			task.event = touchEvent;

			PoolUpdateHandler updateHandler = pool;
			// Holding the queue across the owner check and the add keeps another thread from changing the
			// queue in between.
			synchronized (updateHandler.mScheduledPoolItems) {
				GenericPool itemPool = updateHandler.mPool;
				boolean fromThisPool = false;
				synchronized (itemPool) {
					if (task.mParent == itemPool) {
						fromThisPool = true;
					}
				}
				if (!fromThisPool) {
					// Only tasks taken from this pool's mPool may be queued here.
					throw new IllegalArgumentException("PoolItem from another pool!");
				}
				updateHandler.mScheduledPoolItems.add(task);
			}
			// Reported as handled before the listener has seen the event.
			handled = true;
		}
		else {
			TouchEvent touchEvent = TouchEvent.TOUCHEVENT_POOL.obtainPoolItem();

			touchEvent.mX = touchX;
			touchEvent.mY = touchY;
			touchEvent.mAction = action;
			touchEvent.mPointerID = 0;
			// No copy is needed because the listener is done with the event before this method
			// returns.
			touchEvent.mMotionEvent = event;

			handled = ((Engine) listener).onTouchEvent(touchEvent);
			// The wrapper is reused after this, so the listener must not keep it.
			TouchEvent.TOUCHEVENT_POOL.recyclePoolItem(touchEvent);
		}

		return handled;
	}
}
