package ui.touch;

import android.view.MotionEvent;

import vc.d_2;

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
			bc.a_2 touchEvent;
			// The event is handled later on the update thread, so keep a copy of it
			MotionEvent backupEvent = MotionEvent.obtain(event);

			touchEvent = bc.a_2.f.b();
			touchEvent.b = touchX;
			touchEvent.c = touchY;
			touchEvent.d = action;
			touchEvent.a = 0;
			touchEvent.e = backupEvent;

			task = pool.N.b();
			task.event = touchEvent;

			d_2 updateHandler = pool;
			// Holding O across the owner check and the add keeps another thread from changing the
			// queue in between.
			synchronized (updateHandler.O) {
				vc.b_2 itemPool = updateHandler.N;
				boolean fromThisPool = false;
				synchronized (itemPool) {
					if (task.N == itemPool) {
						fromThisPool = true;
					}
				}
				if (!fromThisPool) {
					// Only tasks taken from this pool's N may be queued here.
					throw new IllegalArgumentException("PoolItem from another pool!");
				}
				updateHandler.O.add(task);
			}
			// Reported as handled before the listener has seen the event.
			handled = true;
		}
		else {
			bc.a_2 touchEvent = bc.a_2.f.b();

			touchEvent.b = touchX;
			touchEvent.c = touchY;
			touchEvent.d = action;
			touchEvent.a = 0;
			// No copy is needed because the listener is done with the event before this method
			// returns.
			touchEvent.e = event;

			handled = ((nb.a_2) listener).c(touchEvent);
			// The wrapper is reused after this, so the listener must not keep it.
			bc.a_2.f.g(touchEvent);
		}

		return handled;
	}
}
