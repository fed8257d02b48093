package app.ads;

import com.google.android.gms.auth.api.signin.GoogleSignInStatusCodes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.function.Consumer;

/**
 * unless a sign-in is already in progress, clears the cached account
 * and forwards a sign-in required {@link ApiException}
 */
public final class SignInErrorHandler implements Consumer {

    public final Consumer next;

    public SignInErrorHandler(Consumer next) {
        this.next = next;
    }

    @Override
    public final void accept(Object obj) {
        Consumer consumer = next;

        ApiException apiException = (ApiException) obj;
        // Only a sign-in-in-progress error is dropped. Every other error, whatever its code,
        // reaches next as SIGN_IN_REQUIRED with the original message.
        if (!(apiException != null && apiException.getStatusCode() == GoogleSignInStatusCodes.SIGN_IN_CURRENTLY_IN_PROGRESS)) {
            /* reset cached state */
            PlayGamesAuth.cachedAccount = null;
            Status status = new Status(CommonStatusCodes.SIGN_IN_REQUIRED, apiException.getMessage());
            consumer.accept(new ApiException(status));
        }
    }
}
