package app.ads;

import android.view.MenuItem;

import app.nav.GoogleSignInActivity;
import app.ui.tabs.AchievementsConsumer;
import app.ui.tabs.MultiActionConsumer;

import it.garromex.game.solitaire.R;

public final class NavItemSelectListener implements k7.i_2.a_2 {
    public final NavHeaderController navHeader;

    public NavItemSelectListener(NavHeaderController navHeader) {
        this.navHeader = navHeader;
    }

    @Override
    public final boolean a(MenuItem item) {
        NavHeaderController header = navHeader;
        /* handle login/logout from nav menu */
        int menuItemId = item.getItemId();
        // Both branches switch to the loading state first, which hides both the login and logout
        // items while the call runs.
        if (menuItemId == R.id.menu_play_login) {
            header.setState(NavHeaderController.STATE_LOADING);
            GoogleSignInActivity context = (GoogleSignInActivity) header.drawer.getContext();
            AchievementsConsumer playerResult = new AchievementsConsumer(header, 1);
            MultiActionConsumer playerProfile = new MultiActionConsumer(header, 1);
            GamesHelper.signIn(context, (ResultCallback) new ResultCallbackPair(playerResult, playerProfile));
        }
        else if (item.getItemId() == R.id.menu_play_logout) {
            header.setState(NavHeaderController.STATE_LOADING);
            androidx.activity.d_2 runnable = new androidx.activity.d_2(header, 1);
            // Clients and the cached account are cleared even without a sign-in client. The header
            // runnable runs only through that client's task, when one exists.
            GamesHelper.clearClients();
            b5.a_2 client = PlayGamesAuth.cachedClient;
            if (client != null) {
                client.q().c(new m1.c_2(runnable));
            }
            PlayGamesAuth.cachedAccount = null;
        }
        else {
            // Any other item is left to other handlers.
            return false;
        }
        return true;
    }

}
