package app.ads;

import app.main.BaseApplication;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.function.Consumer;
import com.google.android.gms.games.Games;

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
    public final void accept(Object obj) {
        Consumer next = this.next;
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN)
                .requestScopes(Games.SCOPE_GAMES_LITE).build();
        // The client is cached in PlayGamesAuth.cachedClient before next receives it, so the
        // logout menu item can reach it later.
        next.accept(PlayGamesAuth.cachedClient = GoogleSignIn.getClient(BaseApplication.instance, options));
    }
}
