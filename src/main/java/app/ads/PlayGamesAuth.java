/*
 * Obtains a Google sign-in client and account for Play Games, and uses the static caches when they
 * are set. signInSilently returns the cached account, or goes through requestSignIn with a
 * SilentSignInConsumer chained after it. requestSignIn first checks whether Play services are
 * available. When the problem is one the user can resolve and an activity is given, it shows the
 * error dialog and parks both callbacks in pendingCallbacks, under the same request code the
 * dialog is opened with.
 */
package app.ads;

import android.annotation.SuppressLint;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import app.main.BaseApplication;
import app.nav.GoogleSignInActivity;
import app.ui.TagHolder;

import java.util.function.Consumer;

import java.util.HashMap;
import java.util.Map;

public class PlayGamesAuth {
    public static final TagHolder.Tag playGamesLogger = new TagHolder.Tag("PLAY_GAMES");
    @SuppressLint("StaticFieldLeak")
    public static GoogleSignInClient cachedClient = null;
    public static GoogleSignInAccount cachedAccount = null;

    /**
     * Callbacks waiting for an activity result, keyed by request code: 9000 for the availability
     * dialog here, 9001 in SignInLauncher. A second put for the same code replaces the earlier
     * entry.
     */
    public static final Map<Integer, ResultCallback<?>> pendingCallbacks = new HashMap<>();

    public static void signInSilently(Consumer<GoogleSignInAccount> consumer, Consumer<ApiException> errorHandler) {
        if (cachedAccount == null) {
            // The activity passed here is null, so a resolvable availability problem shows no
            // dialog and goes straight to errorHandler.
            PlayGamesAuth.requestSignIn(null, new SilentSignInConsumer(consumer, errorHandler), errorHandler);
        } else {
            consumer.accept(cachedAccount);
        }
    }

    public static void requestSignIn(GoogleSignInActivity activity, Consumer<GoogleSignInClient> onClient, Consumer<ApiException> onError) {
        GoogleSignInClient client = cachedClient;
        if (client == null) {
            SignInOptionsConsumer clientConsumer = new SignInOptionsConsumer(onClient);
            GoogleApiAvailability apiAvailability = GoogleApiAvailability.getInstance();
            int availability = apiAvailability.isGooglePlayServicesAvailable(BaseApplication.instance);
            if (availability == ConnectionResult.SUCCESS) {
                clientConsumer.accept(null);
            } else if (apiAvailability.isUserResolvableError(availability) && activity != null) {
                pendingCallbacks.put(9000, new ResultCallbackPair(clientConsumer, onError));
                apiAvailability.getErrorDialog(activity, availability, 9000).show();
            } else {
                // Covers any other availability result, and a resolvable one with no activity.
                // Both are reported as SIGN_IN_REQUIRED with the raw code in the message, so
                // isSignInRequired treats them as a missing sign-in.
                onError.accept(new ApiException(new Status(CommonStatusCodes.SIGN_IN_REQUIRED, "Original result code " + availability)));
            }
        } else {
            onClient.accept(client);
        }
    }

    public static boolean isSignInRequired(ApiException apiException) {
        return apiException != null && apiException.getStatusCode() == CommonStatusCodes.SIGN_IN_REQUIRED;
    }
}
