/*
 * Starts the interactive Google sign-in screen for the supplied client. It first registers
 * callback in PlayGamesAuth.pendingCallbacks under 9001, the same request code given to
 * startActivityForResult.
 */
package app.ads;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import app.nav.GoogleSignInActivity;

import java.util.function.Consumer;

public final class SignInLauncher implements Consumer {
    public final ResultCallback callback;
    public final GoogleSignInActivity activity;

    @Override
    public final void accept(Object obj) {
        ResultCallback callback = this.callback;
        GoogleSignInActivity activity = this.activity;
        GoogleSignInClient signInClient = (GoogleSignInClient) obj;
        // Registered before the activity starts. Any earlier pending 9001 callback is overwritten.
        PlayGamesAuth.pendingCallbacks.put(9001, callback);
        activity.startActivityForResult(signInClient.getSignInIntent(), 9001);
    }

    public SignInLauncher(ResultCallback callback, GoogleSignInActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }
}
