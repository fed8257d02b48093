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

import app.h_2;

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

public abstract class AbstractSolitaireActivity extends BaseActivity {

    public nb.a_2 renderer;
    public PowerManager.WakeLock wakeLock;
    public RenderSurfaceView surfaceView;
    public boolean hasWindowFocus;
    public boolean paused;
    public boolean initialized;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Starting paused lets the first resume or focus gain run resumeGame, which builds the
        // scene.
        paused = true;

        // This cast works only when this is a SolitaireActivity. Any other subclass fails here
        // with a ClassCastException.
        SolitaireActivity activity = (SolitaireActivity) this;
        SolitaireActivityArgs args = SolitaireActivityArgs.fromBundle(activity.getIntent().getExtras());
        activity.variant = SolitaireVariant.forId(args.getSolitaireId());
        activity.startOption = args.getGameId();
        try {
            // The engine class needs an accessible no-argument constructor. Any failure aborts
            // activity creation with an unchecked exception.
            activity.engine = activity.variant.engineClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Point p = SolitaireActivity.displayDimension(activity);
        activity.engine.setSceneDimension(p);

        rb.a_2 config = new rb.a_2(true, 3, new sb.b_2(), new ob.a_2(0, 0, p.x, p.y));
        config.c.a = true;
        config.d.a = true;
        // Must exist before createSurfaceView, which hands it to the surface view.
        renderer = new nb.a_2(config);

        final Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // requestFeature has to come before setContentView, which createSurfaceView calls.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        createSurfaceView();
    }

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

        renderer.R.interrupt();
        // Same lock that resumeGame installs from the renderer while refilling these lists.
        synchronized (ec.b_2.e) {
            ec.b_2.c.clear();
            ec.b_2.b.clear();
            ec.b_2.a.clear();
        }
        renderer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The paused flag stops pause and resume from running twice when both the lifecycle and
        // the focus callbacks fire.
        if (!paused)
            pauseGame();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The game runs only while the activity is both resumed and focused. If focus arrives
        // after onResume, onWindowFocusChanged starts the game.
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

    public final void pauseGame() {
        paused = true;
        // Releases only a held lock, so a lock that was never acquired is skipped.
        if (wakeLock != null && wakeLock.isHeld())
            wakeLock.release();
        synchronized (renderer) {
            if (renderer.N)
                renderer.N = false;
        }

        // Ask the render thread to stop and wait until it has finished
        org.anddev.andengine.opengl.view.a_2.b_2 thread = surfaceView.N;
        synchronized (thread) {
            thread.O = true;
        }
        thread = surfaceView.N;
        synchronized (thread) {
            thread.N = true;
            thread.notify();
        }
        try {
            // Blocks until the render thread exits. On interrupt the flag is restored and shutdown
            // continues without waiting.
            thread.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        surfaceView.N = null;
    }

    public final void resumeGame() {
        // initialized is set only at the end, so a failure during setup makes the next resume
        // repeat it.
        if (!initialized) {
            // One-time setup of the game scene on the first resume
            SolitaireActivity activity = (SolitaireActivity) this;
            VerticalLayout.defaultSpacing = activity.getResources().getDimension(it.garromex.game.solitaire.R.dimen.stack_gap);
            DeckLayout layout = SolitaireActivity.createLayout(activity.variant, SolitaireActivity.displayDimension(activity));
            gc.d_2 bufferManager = renderer.W;
            fc.b_2 fontManager = renderer.Y;
            LayoutBuilder cards = new LayoutBuilder(layout, bufferManager);
            TableAssets assets = new TableAssets(activity, bufferManager, fontManager, cards);
            activity.assets = assets;
            SolitaireScene scene = new SolitaireScene();
            activity.scene = scene;
            ob.a_2 camera = renderer.U;
            float width = camera.O - camera.N;
            float height = camera.Q - camera.P;
            scene.Q = new xb.c_2(new zb.b_2(0, 0, width, height, assets.greenTable));
            activity.engine.setGameCallback(activity);
            activity.startGame();
            renderer.Z = activity.scene;
            renderer.Z.x();

            ScoreboardEntity scoreboard = activity.engine.getScoreboard();
            // Variants without a scoreboard skip loading the best score.
            if (scoreboard != null) {
                LongConsumer showBestScore = scoreboard::showBestScore;
                GamesHelper.loadScore(activity, activity.variant.scoreboardId,
                        (ResultCallback) new ResultCallbackPair(new ScoreResultHandler(showBestScore, 1),
                                new ScoreFallbackHandler(showBestScore)));
            }
            initialized = true;
        }
        paused = false;

        PowerManager pm = (PowerManager) this.getSystemService(Context.POWER_SERVICE);
        // A new lock is created on every resume, and pauseGame releases it.
        this.wakeLock = pm.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK | PowerManager.ON_AFTER_RELEASE, "AndEngine");
        try {
            this.wakeLock.acquire();
        } catch (final SecurityException e) {
            h_2.k("You have to add\n\t<uses-permission android:name=\"android.permission.WAKE_LOCK\"/>\nto your AndroidManifest.xml !", e);
        }

        // Mark all buffers, fonts and textures to be reloaded into the new GL context
        gc.d_2 bufferManager = renderer.W;
        synchronized (bufferManager) {
            for (gc.a_2 buffer : bufferManager.a) {
                buffer.f(false);
            }
            bufferManager.c.addAll(bufferManager.b);
            bufferManager.b.clear();
            bufferManager.a.removeAll(bufferManager.d);
            bufferManager.d.clear();
        }
        fc.b_2 fontManager = renderer.Y;
        synchronized (fontManager) {
            ArrayList<fc.a_2> fonts = fontManager.a;
            // Every loaded entry is queued again and also stays in the loaded array.
            for (int i = fonts.size() - 1; i >= 0; i--) {
                fc.a_2 font = fonts.get(i);
                synchronized (font) {
                    ArrayList<fc.c_2> pending = font.g;
                    SparseArray<fc.c_2> loaded = font.f;
                    for (int j = loaded.size() - 1; j >= 0; j--) {
                        pending.add(loaded.valueAt(j));
                    }
                }
            }
        }
        // The renderer's object becomes the shared lock that onDestroy also takes.
        synchronized (ec.b_2.e = renderer.X) {
            ArrayList<ec.a_2> loaded = ec.b_2.b;
            for (int i = loaded.size() - 1; i >= 0; i--) {
                loaded.get(i).e = false;
            }
            // Cleared entries move from the loaded list to the pending one.
            ec.b_2.c.addAll(loaded);
            loaded.clear();
        }
        surfaceView.a();
        renderer.d();
    }

}
