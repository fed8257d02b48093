/*
 * Completes sign-in requests for two request codes shared with PlayGamesAuth: each result removes
 * the callback stored under its request code in PlayGamesAuth.pendingCallbacks and completes it.
 * Code 9000 reports success with a null account. Code 9001 reads the account from the result
 * intent, caches it in PlayGamesAuth.cachedAccount and logs a login event. A failure whose status
 * has a resolution relaunches that resolution under the same request code. Any other failure
 * clears the cached account and reports the exception.
 */
package app.nav;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Objects;

import app.ads.PlayGamesAuth;
import app.ads.ResultCallback;
import app.ads.Telemetry;

import app.ui.TagHolder;

public class GoogleSignInActivity extends AppCompatActivity {
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 9000) {
            final ResultCallback pending = (ResultCallback) PlayGamesAuth.pendingCallbacks.remove(requestCode);
            if (pending != null) pending.onSuccess(null);
        } else if (requestCode == 9001) {
            try {
                final Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                // getResult throws ApiException when sign-in failed, so control reaches the catch
                // block before anything is cached or logged.
                final GoogleSignInAccount account = task.getResult(ApiException.class);
                PlayGamesAuth.cachedAccount = account;
                Telemetry.logEvent("login", new Bundle());
                // Removing the entry makes each callback fire at most once; a request code with no
                // entry is ignored.
                final ResultCallback pending = (ResultCallback) PlayGamesAuth.pendingCallbacks.remove(requestCode);
                if (pending != null) pending.onSuccess(account);
            } catch (final ApiException e) {
                try {
                    // A resolvable failure is retried through its resolution intent
                    if (e.getStatus().hasResolution()) {
                        e.getMessage();
                        final Status status = e.getStatus();
                        if (status.hasResolution()) {
                            final PendingIntent pendingIntent = status.getResolution();
                            Objects.requireNonNull(pendingIntent, "null reference");
                            startIntentSenderForResult(
                                    pendingIntent.getIntentSender(), requestCode, null, 0, 0, 0);
                        }
                        // Returning here leaves the callback registered, so the result of the
                        // relaunched resolution, arriving under the same request code, can still
                        // complete it.
                        return;
                    }
                } catch (final Exception ex) {
                    ex.getMessage();
                    final TagHolder.Tag tag = TagHolder.tag;
                    ex.getMessage();
                    Objects.requireNonNull(tag);
                    // If starting the resolution throws, the exception is recorded and control
                    // falls through to the failure path below.
                    Telemetry.crashlytics().recordException(ex);
                }
                e.getMessage();
                Telemetry.logApiError(e);
                PlayGamesAuth.cachedAccount = null;
                final ResultCallback pending = (ResultCallback) PlayGamesAuth.pendingCallbacks.remove(requestCode);
                if (pending != null) pending.onFailure(e);
            }
        }
    }
}
