/*
 * Handles the Play Games login and logout items of the drawer menu, switching the header to
 * loading first. Login starts GamesHelper.signIn with a pair of consumers bound to the header.
 * Logout clears the cached clients and account and, when a sign-in client is cached, returns the
 * header to not-logged once sign-out completes.
 */
package app.ads;

import android.view.MenuItem;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import it.garromex.base.view.NavigationView;

import app.nav.GoogleSignInActivity;
import app.ui.tabs.AchievementsConsumer;
import app.ui.tabs.MultiActionConsumer;

import it.garromex.game.solitaire.R;

public final class NavItemSelectListener implements NavigationView.OnNavigationItemSelectedListener {
    public final NavHeaderController navHeader;

    public NavItemSelectListener(NavHeaderController navHeader) {
        this.navHeader = navHeader;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        NavHeaderController header = navHeader;
        /* handle login/logout from nav menu */
        int menuItemId = item.getItemId();
        if (menuItemId == R.id.menu_play_login) {
            header.setState(NavHeaderController.STATE_LOADING);
            GoogleSignInActivity activity = (GoogleSignInActivity) header.drawer.getContext();
            AchievementsConsumer playerResult = new AchievementsConsumer(header, 1);
            MultiActionConsumer playerProfile = new MultiActionConsumer(header, 1);
            GamesHelper.signIn(activity, new ResultCallbackPair(playerResult, playerProfile));
        }
        else if (item.getItemId() == R.id.menu_play_logout) {
            header.setState(NavHeaderController.STATE_LOADING);
            Runnable runnable = () -> header.setState(NavHeaderController.STATE_NOT_LOGGED);
            GamesHelper.clearClients();
            GoogleSignInClient client = PlayGamesAuth.cachedClient;
            // With no cached client there is no sign-out task to wait for, so the header stays in
            // the loading state.
            if (client != null) {
                client.signOut().addOnCompleteListener(task -> runnable.run());
            }
            // The cached account is cleared immediately, without waiting for the sign-out task to
            // finish.
            PlayGamesAuth.cachedAccount = null;
        }
        else {
            // Returning false reports every other menu item as not handled by this listener.
            return false;
        }
        return true;
    }

}
