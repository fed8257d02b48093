package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.SignInHubActivity;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.ui.binding.NavHeaderLoggedBinding;
import it.garromex.base.activity.PlayGamesMainActivity;
import it.garromex.base.google.SmartBannerView;
import it.garromex.base.google.model.AdException;
import it.garromex.game.solitaire.R;

/**
 * Sign-in, Play Games and ads as the drawer, the rank view and the app reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    PlayGamesMainActivity activity;
    NavHeaderController header;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        idle();
        header = (NavHeaderController) findHeader();
    }

    @After
    public void signOut() {
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        GamesHelper.clearClients();
        PlayGamesAuth.cachedAccount = null;
        PlayGamesAuth.cachedClient = null;
    }

    private Object findHeader() {
        View root = activity.rootBinding.navigationView.getHeaderView(0);
        assertNotNull(root);
        return headerOf(root);
    }

    private static Object headerOf(View root) {
        // the header's click listener holds its controller
        try {
            java.lang.reflect.Field f = View.class.getDeclaredField("mListenerInfo");
            f.setAccessible(true);
            Object info = f.get(root);
            java.lang.reflect.Field l = info.getClass().getDeclaredField("mOnClickListener");
            l.setAccessible(true);
            return ((ButtonClickListener) l.get(info)).header;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int itemId) {
        MenuItem item = activity.rootBinding.navigationView.getMenu().findItem(itemId);
        activity.rootBinding.navigationView.getMenu().performIdentifierAction(item.getItemId(), 0);
        idle();
    }

    /** answers the sign-in screen that the app started, as the player would */
    private void answerSignIn(boolean accept) {
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        if (accept) {
            Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
            shadowOf(activity).receiveResult(started.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        } else {
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        }
        idle();
    }

    @Test
    public void signInFromTheDrawerShowsThePlayerAndSignOutHidesIt() {
        assertEquals(NavHeaderController.STATE_NOT_LOGGED, header.state);
        select(R.id.menu_play_login);
        assertEquals(NavHeaderController.STATE_LOADING, header.state);
        answerSignIn(true);
        assertEquals(NavHeaderController.STATE_LOGGED, header.state);
        NavHeaderLoggedBinding logged = (NavHeaderLoggedBinding) header.binding.Q;
        assertEquals("Player", logged.text.getText().toString());
        assertEquals("1", logged.level.getText().toString());
        assertTrue(activity.rootBinding.navigationView.getMenu().findItem(R.id.menu_play_logout).isVisible());
        assertEquals("login", lastEvent());

        select(R.id.menu_play_logout);
        assertEquals(NavHeaderController.STATE_NOT_LOGGED, header.state);
        assertNull(PlayGamesAuth.cachedAccount);
        assertTrue(activity.rootBinding.navigationView.getMenu().findItem(R.id.menu_play_login).isVisible());
    }

    @Test
    public void cancelledSignInLeavesTheHeaderNotLogged() {
        select(R.id.menu_play_login);
        answerSignIn(false);
        assertEquals(NavHeaderController.STATE_NOT_LOGGED, header.state);
        assertNull(PlayGamesAuth.cachedAccount);
    }

    @Test
    public void openingTheDrawerSignsInSilently() {
        DrawerLayout drawer = activity.rootBinding.drawerLayout;
        // not signed in: the silent sign-in fails and the header offers the sign-in
        header.lastRefreshMillis = 0;
        header.refresh();
        idle();
        assertEquals(NavHeaderController.STATE_NOT_LOGGED, header.state);

        select(R.id.menu_play_login);
        answerSignIn(true);
        GamesHelper.clearClients();
        PlayGamesAuth.cachedAccount = null;
        header.setState(NavHeaderController.STATE_NOT_LOGGED);
        drawer.openDrawer(androidx.core.view.GravityCompat.START);
        idle();
        assertEquals(NavHeaderController.STATE_LOGGED, header.state);
        assertNotNull(PlayGamesAuth.cachedAccount);
    }

    private static String lastEvent() {
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(null).events;
        return events.get(events.size() - 1).first;
    }

    @Test
    public void bannerAsksForAnAdAndReportsTheFailure() {
        List<Throwable> reports = FirebaseCrashlytics.getInstance().reports;
        int before = reports.size();
        PlayGamesMainActivity another = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        SmartBannerView banner = (SmartBannerView) another.rootBinding.appBar.root.getChildAt(2);
        assertNotNull(banner.adView);
        idle();
        assertEquals(before + 1, reports.size());
        assertTrue(reports.get(before) instanceof AdException);
    }
}
