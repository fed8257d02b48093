// Stand-in for the AndEngine game engine (not served): the engine. Its update thread R advances the
// update handlers (the touch handler) and the scene Z while running (N); touches reach the
// scene through c(). Nothing is rendered.
package nb;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import ui.touch.TouchHandler;
import ui.touch.Touchable;

public class a_2 implements Touchable.Listener, View.OnTouchListener {

    public final rb.a_2 options;
    public final Thread R;
    public boolean N;
    public final ob.a_2 U;
    public final gc.d_2 W = new gc.d_2();
    public final ec.b_2 X = new ec.b_2();
    public final fc.b_2 Y = new fc.b_2();
    public z9.b_2 Z;
    public final TouchHandler touchHandler = new TouchHandler();
    public final ArrayList<pb.a_2> updateHandlers = new ArrayList<>();
    public long lastTick;

    public a_2(rb.a_2 options) {
        this.options = options;
        this.U = options.camera;
        touchHandler.listener = this;
        touchHandler.active = options.c.a;
        updateHandlers.add(touchHandler);
        R = new Thread(this::runUpdates, "UpdateThread");
        R.setDaemon(true);
        R.start();
    }

    /** Starts the updates. */
    public synchronized void d() {
        if (!N) {
            lastTick = System.nanoTime();
            N = true;
            notifyAll();
        }
    }

    public void runUpdates() {
        try {
            while (!Thread.interrupted()) {
                synchronized (this) {
                    while (!N) {
                        wait();
                    }
                }
                long now = System.nanoTime();
                onUpdate((now - lastTick) / 1e9f);
                lastTick = now;
                Thread.sleep(16);
            }
        } catch (InterruptedException e) {
            // The activity stops the updates by interrupting the thread.
        }
    }

    public void onUpdate(float secondsElapsed) {
        for (int i = 0; i < updateHandlers.size(); i++) {
            updateHandlers.get(i).onUpdate(secondsElapsed);
        }
        z9.b_2 scene = Z;
        if (scene != null) {
            scene.onUpdate(secondsElapsed);
        }
    }

    /** Hands a touch event to the scene. */
    public boolean c(bc.a_2 event) {
        z9.b_2 scene = Z;
        return scene != null && scene.onSceneTouched(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return N && touchHandler.handleTouch(event);
    }
}
