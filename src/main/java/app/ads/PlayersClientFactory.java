/*
 * Takes a signed-in account, builds the Play Games players client from the stored activity, writes
 * it into GamesHelper.playersClient and passes it to next.
 */
package app.ads;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import java.util.function.Consumer;

import app.nav.GoogleSignInActivity;
import com.google.android.gms.games.PlayersClient;

/**
 * Makes the players client for a signed-in account, caches it and hands it on.
 */
public final class PlayersClientFactory implements Consumer<GoogleSignInAccount> {
    public final GoogleSignInActivity activity;
    public final Consumer<PlayersClient> next;

    public PlayersClientFactory(GoogleSignInActivity activity, Consumer next) {
        this.activity = activity;
        this.next = next;
    }

    @Override
    public void accept(GoogleSignInAccount account) {
        // Unlike the GamesHelper lambdas, this builds the client with the activity as context, not
        // the application.
        next.accept(GamesHelper.playersClient = Games.getPlayersClient(activity, account));
    }
}
