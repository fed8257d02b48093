// Stand-in for the AndEngine game engine (not served): the GL surface view and its render thread GLThread
// (mRequestPaused: pause asked, mDone: exit asked). Nothing is drawn; the thread waits until asked to exit.
package org.anddev.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import org.anddev.andengine.engine.Engine;

public class GLSurfaceView extends View {

    public static class GLThread extends Thread {

        public boolean mRequestPaused;
        public boolean mDone;

        public GLThread() {
            super("GLThread");
            setDaemon(true);
        }

        @Override
        public void run() {
            synchronized (this) {
                while (!mDone) {
                    try {
                        wait();
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    public GLThread mGLThread;
    public Engine renderer;

    public GLSurfaceView(Context context) {
        super(context);
    }

    public void setEGLConfigChooser(boolean depth) {
    }

    public void setRenderer(Engine renderer) {
        this.renderer = renderer;
        mGLThread = new GLThread();
        mGLThread.start();
    }

    /** A new render thread runs. */
    public void onResume() {
        if (mGLThread == null) {
            mGLThread = new GLThread();
            mGLThread.start();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return renderer != null && renderer.onTouch(this, event);
    }
}
