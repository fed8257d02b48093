// Stand-in for the AndEngine game engine (not served): the engine. Its update thread mUpdateThread advances the
// update handlers (the touch handler) and the scene mScene while running (mRunning); touches reach the
// scene through onTouchEvent(). Nothing is rendered.
package org.anddev.andengine.engine;

import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.texture.TextureManager;

import ui.touch.TouchHandler;
import ui.touch.Touchable;

public class Engine implements Touchable.Listener, View.OnTouchListener {

    public final EngineOptions options;
    public final Thread mUpdateThread;
    public boolean mRunning;
    public final Camera mCamera;
    public final TextureManager mTextureManager = new TextureManager();
    public final BufferObjectManager mBufferObjectManager = new BufferObjectManager();
    public final FontManager mFontManager = new FontManager();
    public Scene mScene;
    public final TouchHandler touchHandler = new TouchHandler();
    public final ArrayList<IUpdateHandler> updateHandlers = new ArrayList<>();
    public long lastTick;

    public Engine(EngineOptions options) {
        this.options = options;
        this.mCamera = options.camera;
        touchHandler.listener = this;
        touchHandler.active = options.touchOptions.enabled;
        updateHandlers.add(touchHandler);
        mUpdateThread = new Thread(this::runUpdates, "UpdateThread");
        mUpdateThread.setDaemon(true);
        mUpdateThread.start();
    }

    /** Starts the updates. */
    public synchronized void start() {
        // This stub has no stop(), unlike AndEngine's Engine, so once set, mRunning stays true and
        // the updates run until the thread is interrupted.
        if (!mRunning) {
            lastTick = System.nanoTime();
            mRunning = true;
            notifyAll();
        }
    }

    public void runUpdates() {
        try {
            while (!Thread.interrupted()) {
                synchronized (this) {
                    while (!mRunning) {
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
        Scene scene = mScene;
        if (scene != null) {
            scene.onUpdate(secondsElapsed);
        }
    }

    /** Hands a touch event to the scene. */
    public boolean onTouchEvent(TouchEvent event) {
        Scene scene = mScene;
        return scene != null && scene.onSceneTouched(event);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return mRunning && touchHandler.handleTouch(event);
    }
}
