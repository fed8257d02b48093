package app.ads;

import android.accounts.Account;
import android.content.Context;

import app.ui.tabs.ResultConsumer;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Status;

import java.util.function.Consumer;

import java.util.HashSet;
import java.util.Objects;

/**
 * Tries to obtain an account without user interaction and reports either the account to
 * successConsumer or the failure to errorConsumer.
 */
public final class SilentSignInConsumer implements Consumer {
    public final Consumer successConsumer;
    public final Consumer errorConsumer;

    public SilentSignInConsumer(Consumer consumer, Consumer consumer2) {
        this.successConsumer = consumer;
        this.errorConsumer = consumer2;
    }

    @Override
    public final void accept(Object obj) {
        Consumer successConsumer = this.successConsumer;
        Consumer errorConsumer = this.errorConsumer;
        b5.a_2 signInClient = (b5.a_2) obj;
        com.google.android.gms.common.api.c_2 googleApiClient = signInClient.h;
        Context context = signInClient.a;
        GoogleSignInOptions gso = signInClient.d;
        int signInOption = signInClient.r();
        boolean isPlayGamesSignInOption;
        f5.k_2 optionalResult;
        // Option 3 never attempts a network sign-in; without a usable saved result it fails with
        // status 4, which PlayGamesAuth.isSignInRequired treats as sign-in required.
        if (signInOption == 3) {
            isPlayGamesSignInOption = true;
        } else {
            isPlayGamesSignInOption = false;
        }
        k5.a_2 logger = c5.o.a;
        logger.a("silentSignIn()");
        logger.a("getEligibleSavedSignInResult()");
        Objects.requireNonNull(gso, "null reference");
        boolean expired = false;
        GoogleSignInOptions googleSignInOptions = null;
        GoogleSignInAccount googleSignInAccount = null;
        b5.b_2 savedResult = null;
        c5.p_2 optionsStorage = c5.p_2.a(context);
        synchronized (optionsStorage) {
            googleSignInOptions = optionsStorage.c;
        }
        // A stored result is reused only if the stored options name the same account (both null
        // counts as equal), gso.R is false, the Q/T check passes and the stored B1() set contains
        // every entry of the requested one.
        if (googleSignInOptions != null) {
            Account account = googleSignInOptions.P;
            Account account2 = gso.P;
            if (account == null ? account2 == null : account.equals(account2)) {
                if (!gso.R) {
                    if ((!gso.Q || (googleSignInOptions.Q && h5.m_2.a(gso.T, googleSignInOptions.T))) && new HashSet(googleSignInOptions.B1()).containsAll(new HashSet(gso.B1()))) {
                        c5.p_2 accountStorage = c5.p_2.a(context);
                        synchronized (accountStorage) {
                            googleSignInAccount = accountStorage.b;
                        }
                        if (googleSignInAccount != null) {
                            // U is compared in seconds, and an account within 300 seconds of U
                            // already counts as expired. For example, with U = 1000 it is rejected
                            // from second 700 on, so a token about to lapse is not handed out.
                            if (System.currentTimeMillis() / 1000 >= googleSignInAccount.U - 300) {
                                expired = true;
                            }
                            if (expired) {
                                savedResult = null;
                            } else {
                                savedResult = new b5.b_2(googleSignInAccount, Status.S);
                            }
                        } else {
                            savedResult = null;
                        }
                    }
                }
            }
        }
        if (savedResult != null) {
            logger.a("Eligible saved sign in result found");
            e5.g_2 pendingResult = new e5.g_2(googleApiClient);
            pendingResult.g(savedResult);
            optionalResult = new f5.k_2(pendingResult);
        } else if (isPlayGamesSignInOption) {
            // The failure is wrapped as a completed result, so it goes through the same task path
            // as a success.
            b5.b_2 failedResult = new b5.b_2(null, new Status(4, null));
            e5.g_2 pendingResult2 = new e5.g_2(googleApiClient);
            pendingResult2.g(failedResult);
            optionalResult = new f5.k_2(pendingResult2);
        } else {
            logger.a("trySilentSignIn()");
            // Only this branch makes a real sign-in request.
            optionalResult = new f5.k_2(googleApiClient.a(new c5.i_2(googleApiClient, context, gso)));
        }
        b5.g_2 resultConverter = b5.a_2.k;
        b8.a_2 pendingResultHelper = h5.n_2.a;
        o6.h_2 taskSource = new o6.h_2();
        // Bridges the pending result into a task so both outcomes arrive through
        // TaskResultHandler.
        optionalResult.c(new h5.f0_2(optionalResult, taskSource, resultConverter, pendingResultHelper));
        o6.x_2 task = taskSource.a;
        task.c(new TaskResultHandler(new ResultConsumer(successConsumer, 2), new SignInErrorHandler(errorConsumer)));
    }
}
