/*
 * Hosts a solitaire game on an AndEngine render surface and ties the render and GL threads to the
 * Android lifecycle. onCreate builds the game engine and the renderer from the intent extras, then
 * createSurfaceView attaches the surface. The pause, resume and focus callbacks drive pauseGame
 * and resumeGame through the shared paused and hasWindowFocus flags, so the game runs only while
 * the activity is both resumed and focused. pauseGame stops the GL thread entirely, so every
 * resumeGame queues each texture, font letter and buffer to be loaded again, and the first one
 * also builds the scene.
 */
package activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Point;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import solitaire.ui.SolitaireActivityArgs;

import board.VerticalLayout;

import org.anddev.andengine.util.Debug;

import app.solitaire.game.SolitaireScene;
import app.solitaire.game.SolitaireVariant;
import app.table.TableAssets;

import game.layout.LayoutBuilder;

import it.garromex.game.score.ScoreboardEntity;
import it.garromex.game.solitaire.activity.SolitaireActivity;

import app.cards.DeckLayout;

import java.util.ArrayList;
import java.util.function.LongConsumer;

import org.anddev.andengine.opengl.view.RenderSurfaceView;
import org.anddev.andengine.ui.activity.BaseActivity;

import app.ads.GamesHelper;
import app.ads.ResultCallback;
import app.ads.ResultCallbackPair;
import scores.ScoreFallbackHandler;
import scores.ScoreResultHandler;
import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.EngineOptions;
import org.anddev.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.buffer.BufferObject;
import org.anddev.andengine.opengl.buffer.BufferObjectManager;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontManager;
import org.anddev.andengine.opengl.font.Letter;
import org.anddev.andengine.opengl.texture.ITexture;
import org.anddev.andengine.opengl.texture.TextureManager;
import org.anddev.andengine.opengl.view.GLSurfaceView;

/**
 * Subclasses must be SolitaireActivity instances, since onCreate and resumeGame cast this to that
 * type.
 */
public abstract class AbstractSolitaireActivity extends BaseActivity {

    public Engine renderer;
    public PowerManager.WakeLock wakeLock;
    public RenderSurfaceView surfaceView;
    public boolean hasWindowFocus;
    /**
     * True while the game loop and GL thread are stopped; it starts true in onCreate, so the first
     * focus gain runs resumeGame.
     */
    public boolean paused;
    /**
     * Set once the scene is built, so the setup in resumeGame runs only on the first resume that
     * completes it.
     */
    public boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        paused = true;

        SolitaireActivity activity = (SolitaireActivity) this;
        SolitaireActivityArgs args = SolitaireActivityArgs.fromBundle(activity.getIntent().getExtras());
        activity.variant = SolitaireVariant.forId(args.getSolitaireId());
        activity.startOption = args.getGameId();
        try {
            // The variant's engine class needs an accessible no-argument constructor; any failure
            // here ends onCreate with a RuntimeException.
            activity.engine = activity.variant.engineClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Point p = SolitaireActivity.displayDimension(activity);
        // The game engine and the camera share the display size, so a 720x1280 display gives a
        // camera spanning 0..720 by 0..1280.
        activity.engine.setSceneDimension(p);

        EngineOptions config = new EngineOptions(true, 3, new FillResolutionPolicy(), new Camera(0, 0, p.x, p.y));
        config.touchOptions.enabled = true;
        config.renderOptions.enabled = true;
        renderer = new Engine(config);

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Window features must be requested before any content view is set, which is why this
        // comes ahead of createSurfaceView.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        createSurfaceView();
    }

    /**
     * The default surface fills the window, and AbstractLayoutActivity overrides this method.
     * Either way, surfaceView must hold the renderer before the first resume.
     */
    public void createSurfaceView() {
        this.surfaceView = new RenderSurfaceView(this);
        this.surfaceView.setEGLConfigChooser(false);
        this.surfaceView.setRenderer(renderer);

        setContentView(surfaceView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The buffer lists are static and outlive this activity, so they are emptied here. After
        // this, renderer is null, so pauseGame and resumeGame must not run again.
        renderer.mUpdateThread.interrupt();
        synchronized (BufferObjectManager.mActiveInstance) {
            BufferObjectManager.mBufferObjectsToBeLoaded.clear();
            BufferObjectManager.mBufferObjectsLoaded.clear();
            BufferObjectManager.mBufferObjectsManaged.clear();
        }
        renderer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The paused check keeps a pause that already ran on focus loss from running twice.
        if (!paused)
            pauseGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        // If focus is not yet held, onWindowFocusChanged does the resume later, so the game starts
        // only once the activity is both resumed and focused.
        if (paused && hasWindowFocus)
            resumeGame();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);

        if (hasWindowFocus) {
            if (paused)
                resumeGame();
            this.hasWindowFocus = true;
        } else {
            if (!paused)
                pauseGame();
            this.hasWindowFocus = false;
        }
    }

    /**
     * Releases the wake lock and clears the engine's running flag. Then it shuts down the GL
     * thread: the thread is flagged paused, marked done, woken with notify and joined. Once the
     * join returns, mGLThread is null.
     */
    public final void pauseGame() {
        paused = true;
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        synchronized (renderer) {
            if (renderer.mRunning)
                renderer.mRunning = false;
        }

        // Ask the render thread to stop and wait until it has finished
        GLSurfaceView.GLThread thread = surfaceView.mGLThread;
        synchronized (thread) {
            thread.mRequestPaused = true;
        }
        thread = surfaceView.mGLThread;
        synchronized (thread) {
            thread.mDone = true;
            thread.notify();
        }
        try {
            thread.join();
        } catch (InterruptedException e) {
            // An interrupt during join is passed on by restoring the current thread's interrupt
            // flag.
            Thread.currentThread().interrupt();
        }
        surfaceView.mGLThread = null;
    }

    public final void resumeGame() {
        if (!initialized) {
            // One-time setup of the game scene on the first resume
            SolitaireActivity activity = (SolitaireActivity) this;
            VerticalLayout.defaultSpacing = activity.getResources().getDimension(it.garromex.game.solitaire.R.dimen.stack_gap);
            DeckLayout layout = SolitaireActivity.createLayout(activity.variant, SolitaireActivity.displayDimension(activity));
            TextureManager textureManager = renderer.mTextureManager;
            FontManager fontManager = renderer.mFontManager;
            LayoutBuilder layoutBuilder = new LayoutBuilder(layout, textureManager);
            TableAssets assets = new TableAssets(activity, textureManager, fontManager, layoutBuilder);
            activity.assets = assets;
            SolitaireScene scene = new SolitaireScene();
            activity.scene = scene;
            Camera camera = renderer.mCamera;
            // The background covers the whole camera; with the camera from onCreate this is the
            // display size, for example 720 by 1280.
            float width = camera.mMaxX - camera.mMinX;
            float height = camera.mMaxY - camera.mMinY;
            scene.mBackground = new SpriteBackground(new Sprite(0, 0, width, height, assets.greenTable));
            activity.engine.setGameCallback(activity);
            activity.startGame();
            // The renderer takes activity.scene as it stands after startGame has run, then calls
            // onSceneSet on it.
            renderer.mScene = activity.scene;
            renderer.mScene.onSceneSet();

            ScoreboardEntity scoreboard = activity.engine.getScoreboard();
            // An engine without a scoreboard skips the load. Otherwise, the stored score for the
            // variant's scoreboard id reaches showBestScore through either the result handler or
            // the fallback handler.
            if (scoreboard != null) {
                LongConsumer showBestScore = scoreboard::showBestScore;
                GamesHelper.loadScore(activity, activity.variant.scoreboardId,
                        (ResultCallback) new ResultCallbackPair(new ScoreResultHandler(showBestScore, 1),
                                new ScoreFallbackHandler(showBestScore)));
            }
            // This is set only after all the setup above succeeds; an exception leaves it false,
            // so the next resume repeats the setup.
            initialized = true;
        }
        paused = false;

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "AndEngine");
        // Without the WAKE_LOCK permission, acquire throws a SecurityException; it is logged, and
        // the game runs without holding the lock.
        try {
            this.wakeLock.acquire();
        } catch (final SecurityException e) {
            Debug.e("You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !", e);
        }

        // Mark all buffers, fonts and textures to be reloaded into the new GL context
        TextureManager textureManager = renderer.mTextureManager;
        // Each managed texture is marked as not on hardware, and loaded textures are queued to
        // load again. Textures waiting to be unloaded are dropped from the managed set instead of
        // being reloaded.
        synchronized (textureManager) {
            for (ITexture texture : textureManager.mTexturesManaged) {
                texture.setLoadedToHardware(false);
            }
            textureManager.mTexturesToBeLoaded.addAll(textureManager.mTexturesLoaded);
            textureManager.mTexturesLoaded.clear();
            textureManager.mTexturesManaged.removeAll(textureManager.mTexturesToBeUnloaded);
            textureManager.mTexturesToBeUnloaded.clear();
        }
        FontManager fontManager = renderer.mFontManager;
        synchronized (fontManager) {
            ArrayList<Font> fonts = fontManager.mFontsManaged;
            // Every letter already drawn for each font is queued to be drawn again into that
            // font's texture.
            for (int i = fonts.size() - 1; i >= 0; i--) {
                Font font = fonts.get(i);
                synchronized (font) {
                    ArrayList<Letter> pending = font.mLettersPendingToBeDrawnToTexture;
                    SparseArray<Letter> loaded = font.mManagedCharacterToLetterMap;
                    for (int j = loaded.size() - 1; j >= 0; j--) {
                        pending.add(loaded.valueAt(j));
                    }
                }
            }
        }
        // Makes the renderer's buffer manager the static active instance and locks on it. Loaded
        // buffers are flagged off hardware and moved to the load queue, so 5 loaded and 0 queued
        // become 0 loaded and 5 queued.
        synchronized (BufferObjectManager.mActiveInstance = renderer.mBufferObjectManager) {
            ArrayList<BufferObject> loaded = BufferObjectManager.mBufferObjectsLoaded;
            for (int i = loaded.size() - 1; i >= 0; i--) {
                loaded.get(i).mLoadedToHardware = false;
            }
            BufferObjectManager.mBufferObjectsToBeLoaded.addAll(loaded);
            loaded.clear();
        }
        // The surface and engine restart only after every queue is filled, so the queues are
        // complete before rendering resumes.
        surfaceView.onResume();
        renderer.start();
    }

}
