/*
 * Holds a pool of reusable tasks, each of which delivers one TouchEvent to the listener, cast to
 * Engine, when the pool is updated. onUpdate drives the pool only while active is true. Recycling
 * a task recycles its event's MotionEvent and returns the event to TouchEvent's pool.
 */
package ui.touch;

import org.anddev.andengine.util.pool.RunnablePoolItem;
import org.anddev.andengine.util.pool.RunnablePoolUpdateHandler;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.input.touch.TouchEvent;

public abstract class PooledTouchBase implements Touchable {
	public Touchable.Listener listener;
	public boolean active;
	public class PooledTouchTask extends RunnablePoolItem {
		public TouchEvent event;
		@Override
		public void onRecycle() {
			event.mMotionEvent.recycle();
			TouchEvent.TOUCHEVENT_POOL.recyclePoolItem(event);
		}

		@Override
		public void run() {
			((Engine) listener).onTouchEvent(event);
		}

	}

	public final RunnablePoolUpdateHandler<PooledTouchTask> pool = new RunnablePoolUpdateHandler<PooledTouchTask>() {
		@Override
		public PooledTouchTask onAllocatePoolItem() {
			return new PooledTouchTask();
		}
	};


	@Override
	public void onUpdate(float delta) {
		if (active) {
			pool.onUpdate(delta);
		}
	}

}
