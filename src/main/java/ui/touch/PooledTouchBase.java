package ui.touch;

import vc.e_2;
import vc.f_2;

public abstract class PooledTouchBase implements Touchable {
	public Touchable.Listener listener;
	public boolean active;
	public class PooledTouchTask extends e_2 {
		public bc.a_2 event;
		@Override
		public void a() {
			event.e.recycle();
			bc.a_2.f.g(event);
		}

		@Override
		public void run() {
			((nb.a_2) listener).c(event);
		}

	}

	public final f_2<PooledTouchTask> pool = new f_2<PooledTouchTask>() {
		@Override
		public PooledTouchTask onAllocatePoolItem() {
			return new PooledTouchTask();
		}
	};


	@Override
	public void onUpdate(float delta) {
		// Tasks only advance while active, matching TouchHandler, which only queues tasks when
		// active.
		if (active) {
			pool.onUpdate(delta);
		}
	}

}
