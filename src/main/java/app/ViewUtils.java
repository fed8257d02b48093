package app;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;

import ads.AdStateHandler;
import ads.KeyRegistry;
import ads.KeyTemplate;
import ads.ReadyCallback;
import ads.SwitchCallback;
import ads.SwitchHandler;
import ads.SwitchProvider;

import api.RemoteCall;

import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.games.PlayerEntity;

import flags.FlagSource;
import flags.FlagSources;
import flags.SettingsSupplier;

import games.GamesClient;
import games.GamesService;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Logger;

import overlay.OverlaySettings;

import player.PlayerRecord;

import shape.DefaultTreatment;
import shape.SecondaryTreatment;
import shape.ShapeDrawable;
import shape.ThreadLocals;

import shared.OptionsHolder;

import tasks.TaskSource;

import views.ViewMetrics;

public class ViewUtils implements RemoteCall, SettingsSupplier, ReadyCallback {
    public static final RemoteCall LISTENER = new ViewUtils();
    public static final ViewUtils INSTANCE = new ViewUtils();
    public static final SwitchProvider ZERO_PROVIDER = new SwitchProvider(0);
    public static final ReadyCallback DEFAULT_INSTANCE_ALT = new ViewUtils();
    public static final SwitchHandler ZERO_HANDLER = new SwitchHandler(0);
    public static final SwitchCallback TWO_HANDLER = new SwitchCallback(2);

    public static ThreadLocals createEdgeTreatment(int type) {
        // Only type 1 selects the secondary treatment. Any other value, including unknown ones,
        // gets the default.
        if (type != 0 && type != 1) {
            return new DefaultTreatment();
        }
        return type == 1 ? new SecondaryTreatment() : new DefaultTreatment();
    }

    public static boolean isMediaStoreUri(Uri uri) {
        // A null uri gives false. Both scheme and authority must match exactly.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static void setCornerSize(View view, float size) {
        Drawable background = view.getBackground();
        if (background instanceof ShapeDrawable) {
            ShapeDrawable drawable = (ShapeDrawable) background;
            ShapeDrawable.State state = drawable.state;
            // Refresh is skipped when the size is unchanged, and floats are compared exactly.
            if (state.cornerSize != size) {
                state.cornerSize = size;
                drawable.refresh();
            }
        }
    }

    public static void updateElevation(View view, ShapeDrawable drawable) {
        OverlaySettings overlay = drawable.state.overlay;
        // Elevation is updated only when an overlay is present and enabled.
        if (overlay == null ? false : overlay.enabled) {
            float elevation = ViewMetrics.computeElevation(view);
            ShapeDrawable.State state = drawable.state;
            if (state.elevation != elevation) {
                state.elevation = elevation;
                drawable.refresh();
            }
        }
    }

    public static KeyTemplate getKeyTemplate(String keyTemplateName) {
        try {
            Class<KeyRegistry> cls = KeyRegistry.class;
            Logger logger = KeyRegistry.logger;
            ConcurrentMap<String, KeyTemplate> templates;
            Map unmodifiableMap;
            synchronized (cls) {
                templates = KeyRegistry.templates;
                // Collections.unmodifiableMap gives a view, not a copy, so later lookups see the
                // live concurrent map.
                unmodifiableMap = Collections.unmodifiableMap(templates);
            }
            if (!unmodifiableMap.containsKey(keyTemplateName)) {
                // An empty name produces the message without a suffix.
                throw new GeneralSecurityException(keyTemplateName.length() != 0 ? "cannot find key template: ".concat(keyTemplateName) : new String("cannot find key template: "));
            }
            synchronized (cls) {
                unmodifiableMap = Collections.unmodifiableMap(templates);
            }
            return (KeyTemplate) unmodifiableMap.get(keyTemplateName);
        } catch (Throwable thrown) {
            // The original throwable, including GeneralSecurityException, is rethrown unwrapped,
            // even though this method declares nothing.
            throw rethrow(thrown);
        }
    }

    public static boolean isAndroidPlatform() {
        // Matches the java.vendor string exactly. Any other or missing vendor gives false.
        return "The Android Project".equals(System.getProperty("java.vendor"));
    }

    public static void requireSet(Object obj, Class<?> cls) {
        if (obj != null) {
            return;
        }
        // String.valueOf covers classes with no canonical name, which produce "null must be set".
        throw new IllegalStateException(String.valueOf(cls.getCanonicalName()).concat(" must be set"));
    }

    @Override
    public void accept(Object obj, Object obj2) {
        GamesClient client = (GamesClient) obj;
        TaskSource taskSource = (TaskSource) obj2;
        // A client that is not connected fails with IllegalStateException, and the task is left
        // untouched.
        if (client.isConnected()) {
            // The player is loaded once per client under its lock and cached in currentPlayer for
            // later calls.
            synchronized (client) {
                if (client.currentPlayer == null) {
                    DataHolder holder = ((GamesService) client.getService()).getPlayerData();
                    try {
                        if ((holder == null ? 0 : holder.U) > 0) {
                            client.currentPlayer = (PlayerEntity) new PlayerRecord(holder, 0).toEntity();
                        }
                    } finally {
                        // The holder is closed even when building the player throws.
                        if (holder != null) {
                            holder.close();
                        }
                    }
                }
            }
            PlayerEntity playerEntity = client.currentPlayer;
            // The task may receive null when no player row was built.
            taskSource.task.setResult(playerEntity);
            return;
        }
        throw new IllegalStateException("Not connected. Call connect() and wait for onConnected() to be called.");
    }

    @Override
    public void onAnalyticsReady(Object obj) {
        ((AdStateHandler) obj).handle();
    }

    @Override
    public Object getSettings() {
        FlagSource source = FlagSources.DEFAULT;
        return OptionsHolder.INSTANCE.get().secondFlag();
    }

    public static boolean isValidSize(int width, int height) {
        // Integer.MIN_VALUE in either dimension is rejected. Only upper bounds of 512 and 384 are
        // checked, so other negative values pass.
        return width != Integer.MIN_VALUE && height != Integer.MIN_VALUE && width <= 512 && height <= 384;
    }

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
