/*
 * Runs a silent sign-in on the supplied client, as the step PlayGamesAuth.signInSilently chains
 * after a client is obtained when no account is cached. TaskResultHandler splits the task outcome.
 * Success goes to a ResultConsumer wrapping successConsumer in mode 2, and failure goes to a
 * SignInErrorHandler wrapping errorConsumer.
 */
package app.ads;

import app.ui.tabs.ResultConsumer;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.tasks.Task;

import java.util.function.Consumer;

public final class SilentSignInConsumer implements Consumer {
    public final Consumer successConsumer;
    public final Consumer errorConsumer;

    public SilentSignInConsumer(Consumer successConsumer, Consumer errorConsumer) {
        this.successConsumer = successConsumer;
        this.errorConsumer = errorConsumer;
    }

    @Override
    public final void accept(Object obj) {
        Consumer successConsumer = this.successConsumer;
        Consumer errorConsumer = this.errorConsumer;
        GoogleSignInClient signInClient = (GoogleSignInClient) obj;
        // A failure reaches SignInErrorHandler, which turns it into SIGN_IN_REQUIRED (status 4),
        // the code PlayGamesAuth.isSignInRequired checks.
        Task task = signInClient.silentSignIn();
        task.addOnCompleteListener(new TaskResultHandler(new ResultConsumer(successConsumer, 2), new SignInErrorHandler(errorConsumer)));
    }
}
