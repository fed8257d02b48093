package app.ads;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import app.nav.GoogleSignInActivity;

import java.util.function.Consumer;

/**
 * Starts the sign-in intent under request code 9001; the result is matched back through
 * PlayGamesAuth.pendingCallbacks.
 */
public final class SignInLauncher implements Consumer {
    public final ResultCallback callback;
    public final GoogleSignInActivity activity;

    @Override
    public final void accept(Object obj) {
        ResultCallback callback = this.callback;
        GoogleSignInActivity activity = this.activity;
        b5.a_2 signInClient = (b5.a_2) obj;
        // Registered before the activity starts so the callback is in place when the result
        // arrives; it replaces any earlier 9001 callback.
        PlayGamesAuth.pendingCallbacks.put(9001, callback);
        Context context = signInClient.a;
        int signInMode = signInClient.r();
        int ordinal = signInMode - 1;
        // Mode 0 is invalid, and throw null raises a NullPointerException.
        if (signInMode == 0) {
            throw null;
        }
        Intent intent;
        // Mode 3 gets the APPAUTH fallback intent, mode 4 the plain intent, and every other mode
        // the NO_IMPL action.
        if (ordinal == 2) {
            GoogleSignInOptions gso = signInClient.d;
            k5.a_2 logger = c5.o.a;
            logger.a("getFallbackSignInIntent()");
            intent = c5.o.a(context, gso);
            intent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
        } else if (ordinal != 3) {
            GoogleSignInOptions gso2 = signInClient.d;
            k5.a_2 logger2 = c5.o.a;
            logger2.a("getNoImplementationSignInIntent()");
            intent = c5.o.a(context, gso2);
            intent.setAction("com.google.android.gms.auth.NO_IMPL");
        } else {
            intent = c5.o.a(context, signInClient.d);
        }
        activity.startActivityForResult(intent, 9001);
    }

    public SignInLauncher(ResultCallback callback, GoogleSignInActivity activity) {
        this.callback = callback;
        this.activity = activity;
    }
}
