package app.ads;

import app.main.BaseApplication;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Objects;

/**
 * builds the sign-in client from the default options plus the games scope,
 * caches it and hands it to the next consumer
 */
public final class SignInOptionsConsumer implements Consumer {

    public final Consumer next;

    public SignInOptionsConsumer(Consumer next) {
        this.next = next;
    }

    @Override
    public final void accept(Object l) {
        Consumer next = this.next;
        GoogleSignInOptions defaults = GoogleSignInOptions.Y;
        Objects.requireNonNull(defaults, "null reference");
        HashSet<Scope> scopes = new HashSet<>(defaults.O);
        Scope gamesScope = o5.b_2.a;
        // The extra array is empty, so at this point the set is the default scopes plus
        // gamesScope.
        Scope[] extraScopes = new Scope[0];
        scopes.add(gamesScope);
        scopes.addAll(Arrays.asList(extraScopes));
        // When c0 is present, b0 is removed, so both never end up in the options together.
        if (scopes.contains(GoogleSignInOptions.c0)) {
            Scope replacedScope = GoogleSignInOptions.b0;
            if (scopes.contains(replacedScope)) {
                scopes.remove(replacedScope);
            }
        }
        // a0 is added only when defaults.Q is set and either defaults.P is null or the scope set
        // is non-empty.
        if (defaults.Q && (defaults.P == null || !scopes.isEmpty())) {
            scopes.add(GoogleSignInOptions.a0);
        }
        GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList<>(scopes), defaults.P, defaults.Q,
                defaults.R, defaults.S, defaults.T, defaults.U, GoogleSignInOptions.D1(defaults.V), defaults.W);
        // The client is cached in PlayGamesAuth.cachedClient before next receives it, so the
        // logout menu item can reach it later.
        next.accept(PlayGamesAuth.cachedClient = new b5.a_2(BaseApplication.instance, options));
    }
}
