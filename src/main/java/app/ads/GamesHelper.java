/*
 * Gets Play Games clients for the signed-in account and caches them in static fields. Each
 * withXClient method hands over the cached client at once if there is one. Otherwise it signs in
 * silently and, once an account arrives, builds the client from the application context, stores it
 * and passes it to the consumer. signIn uses an interactive flow instead and caches the players
 * client. loadScore goes through the leaderboards client.
 */
package app.ads;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.SnapshotsClient;

import java.util.function.Consumer;

import app.main.BaseApplication;
import app.nav.GoogleSignInActivity;
import app.ui.TagHolder;

import it.garromex.game.solitaire.R;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

/**
 * Entry point to Play Games: signs in and hands out the clients, each made once for the signed-in
 * account and cached until {@link #clearClients()}.
 */
public final class GamesHelper {
    /**
     * Shares the Play Games logging tag with PlayGamesAuth; logger is the same object, typed as
     * Object.
     */
    public static final TagHolder.Tag logTag = PlayGamesAuth.playGamesLogger;
    public static final Object logger = logTag;

    /**
     * Colour resources of the ranks: [0] for any rank, [1..3] for the first three.
     */
    public static final int[] colors = {R.color.rank_default, R.color.rank_first, R.color.rank_second, R.color.rank_third};

    /**
     * Each field is null until first needed; clearClients resets them all together, so the next
     * request signs in again and builds fresh clients.
     */
    public static PlayersClient playersClient;
    public static LeaderboardsClient leaderboardsClient;
    public static AchievementsClient achievementsClient;
    public static SnapshotsClient snapshotsClient;

    /**
     * After this, each withXClient call goes back through silent sign-in before it gets a client.
     */
    public static void clearClients() {
        playersClient = null;
        leaderboardsClient = null;
        achievementsClient = null;
        snapshotsClient = null;
    }

    /**
     * Interactive sign-in, then the current player goes to the callback.
     */
    public static void signIn(GoogleSignInActivity activity, ResultCallback<Player> callback) {
        // One error consumer serves both the sign-in step and the player lookup, so a failure in
        // either reaches callback through TaskErrorForwarder.
        Consumer<ApiException> onError = new TaskErrorForwarder(callback, 0);
        // Once the account arrives, PlayersClientFactory builds and caches the players client. It
        // then hands the client to a TaskChainConsumer built from the callback's result sink and
        // onError.
        Consumer<GoogleSignInAccount> onAccount = new PlayersClientFactory(activity,
                new TaskChainConsumer(new ResultSinkConsumer(callback), onError));
        // onError is passed twice: once inside the pair that SignInLauncher receives, and once
        // directly to requestSignIn.
        PlayGamesAuth.requestSignIn(activity, new SignInLauncher(new ResultCallbackPair<>(onAccount, onError), activity), onError);
    }

    /**
     * The player's all-time public score on the leaderboard; never starts an interactive sign-in.
     */
    public static void loadScore(Object activity, String leaderboardId, ResultCallback<LeaderboardScore> callback) {
        // One ErrorOrRefreshConsumer on the callback receives errors from both the silent sign-in
        // and the score request.
        Consumer<ApiException> onError = new ErrorOrRefreshConsumer(callback, 0);
        // A null activity keeps this path silent. RankLoader gets the leaderboard id with 2 and 0,
        // and its result reaches callback through CallbackConsumer.
        withLeaderboardsClient(null, new RankLoader(leaderboardId, 2, 0, new CallbackConsumer(callback, 0), onError), onError);
    }

    public static void withLeaderboardsClient(GoogleSignInActivity activity, Consumer<LeaderboardsClient> consumer, Consumer<ApiException> onError) {
        // A cached client skips sign-in entirely; otherwise the lambda stores the new client
        // before handing it on, so later calls reuse it.
        if (leaderboardsClient != null) consumer.accept(leaderboardsClient);
        else withAccount(account -> consumer.accept(leaderboardsClient = Games.getLeaderboardsClient(BaseApplication.instance, account)), onError);
    }

    public static void withAchievementsClient(GoogleSignInActivity activity, Consumer<AchievementsClient> consumer, Consumer<ApiException> onError) {
        // Same cache-or-sign-in pattern as withLeaderboardsClient, applied to the achievements
        // client.
        if (achievementsClient != null) consumer.accept(achievementsClient);
        else withAccount(account -> consumer.accept(achievementsClient = Games.getAchievementsClient(BaseApplication.instance, account)), onError);
    }

    public static void withSnapshotsClient(GoogleSignInActivity activity, Consumer<SnapshotsClient> consumer, Consumer<ApiException> onError) {
        // Clients are built from BaseApplication.instance rather than from the activity, so a
        // cached client is not tied to any one activity.
        if (snapshotsClient != null) consumer.accept(snapshotsClient);
        else withAccount(account -> consumer.accept(snapshotsClient = Games.getSnapshotsClient(BaseApplication.instance, account)), onError);
    }

    /**
     * Signs in silently; any error clears the clients before it reaches onError.
     */
    private static void withAccount(Consumer<GoogleSignInAccount> consumer, Consumer<ApiException> onError) {
        // Reached whenever the matching cache field is null. Each such call starts its own silent
        // sign-in, so two requests made before the first completes can both build a client, and
        // the later assignment wins.
        PlayGamesAuth.signInSilently(consumer, new ErrorForwardConsumer(onError, 0));
    }
}
