package app.ads;

import java.util.function.Consumer;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

public final class CallbackConsumer implements Consumer {

    public final int kind;
    public final Object target;

    /**
     * kind 0 passes the result to a {@link ResultCallback},
     * any other kind binds the player profile to a {@link NavHeaderController}
     */
    public CallbackConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        switch (kind) {
            // Casts follow kind. Kind 0 expects a LeaderboardScore result; other kinds expect a Player
            // profile and switch the header to logged.
            case 0:
                ((ResultCallback)target)
                    .onSuccess((LeaderboardScore) obj);
                break;
            default:
                NavHeaderController.bindProfile((NavHeaderController)target, (Player)obj);
                break;
        }
    }

}
