// Stand-in for the AndEngine game engine (not served): the GL surface view and its render thread b_2
// (O: pause asked, N: exit asked). Nothing is drawn; the thread waits until asked to exit.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import org.anddev.andengine.engine.Engine;

public class a_2 extends View {

    public static class b_2 extends Thread {

        public boolean O;
        public boolean N;

        public b_2() {
            super("GLThread");
            setDaemon(true);
        }

        @Override
        public void run() {
            synchronized (this) {
                while (!N) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    public b_2 N;
    public Engine renderer;

    public a_2(Context context) {
        super(context);
    }

    public void setEGLConfigChooser(boolean depth) {
    }

    public void setRenderer(Engine renderer) {
        this.renderer = renderer;
        N = new b_2();
        N.start();
    }

    /** onResume: a new render thread runs. */
    public void a() {
        if (N == null) {
            N = new b_2();
            N.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return renderer != null && renderer.onTouch(this, event);
    }
}
