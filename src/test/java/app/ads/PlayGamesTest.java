/*
 * Robolectric tests that drive the drawer, the rank view, the leaderboard pager, achievements, the
 * user-context store and the promotions list as a player would, then check the header state,
 * analytics events and crash reports that result. Each test starts from a freshly built main
 * activity and its header controller, which is found by reflection. answerSignIn replies to
 * whatever sign-in screen the app started. idle runs the main looper so posted work finishes
 * before any assertion. The static sign-in caches are cleared after each test so state does not
 * carry into the next one.
 */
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

import it.garromex.base.activity.PlayGamesMainActivity;
import it.garromex.base.google.SmartBannerView;
import it.garromex.base.google.model.AdException;
import it.garromex.game.solitaire.R;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

/**
 * Sign-in, Play Games and ads as the drawer, the rank view and the app reach them.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayGamesTest {
    /**
     * Rebuilt by setUp before each test, and again by the simulated restart in
     * aStartThatFindsThePlayerSignedInShowsItAndSignsOut.
     */
    PlayGamesMainActivity activity;
    /**
     * Tests compare its state with the STATE_NOT_LOGGED, STATE_LOADING and STATE_LOGGED constants.
     */
    NavHeaderController header;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start, resume and visible, so the drawer and
        // its header view exist when findHeader reads them.
        activity = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        // Runs the work the activity posted during startup before the header is looked up.
        idle();
        header = (NavHeaderController) findHeader();
    }

    @After
    public void signOut() {
        // Signs out the Google client as well as the app's caches, because the next test asserts
        // STATE_NOT_LOGGED at its start.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).signOut();
        // These static caches outlive the activity, so they are reset here by hand.
        GamesHelper.clearClients();
        PlayGamesAuth.cachedAccount = null;
        PlayGamesAuth.cachedClient = null;
    }

    private Object findHeader() {
        // Header index 0 is the first header view; the assertion fails the test if the layout has
        // none.
        View root = activity.rootBinding.navigationView.getHeaderView(0);
        assertNotNull(root);
        return headerOf(root);
    }

    private static Object headerOf(View root) {
        // the header's click listener holds its controller
        try {
            // Reads View.mListenerInfo and then its mOnClickListener by reflection. A missing
            // field or denied access is rethrown as an AssertionError, and the cast fails if the
            // listener is not a HeaderClickListener.
            java.lang.reflect.Field f = View.class.getDeclaredField("mListenerInfo");
            f.setAccessible(true);
            Object info = f.get(root);
            java.lang.reflect.Field l = info.getClass().getDeclaredField("mOnClickListener");
            l.setAccessible(true);
            return ((HeaderClickListener) l.get(info)).header;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Robolectric holds posted tasks on the paused main looper; this runs every task already
        // queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void select(int itemId) {
        MenuItem item = activity.rootBinding.navigationView.getMenu().findItem(itemId);
        // Goes through the menu rather than calling a handler directly, so the same item-selected
        // handling runs as for a tap in the drawer.
        activity.rootBinding.navigationView.getMenu().performIdentifierAction(item.getItemId(), 0);
        idle();
    }

    /** answers the sign-in screen that the app started, as the player would */
    private void answerSignIn(boolean accept) {
        // Takes the next activity the app started for a result. Any request code other than 9001
        // fails the test here.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, started.requestCode);
        if (accept) {
            // To accept, the sign-in hub activity is built from the same intent, and its result
            // code and data are delivered back to the activity.
            Activity hub = Robolectric.buildActivity(SignInHubActivity.class, started.intent).setup().get();
            shadowOf(activity).receiveResult(started.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        } else {
            // To cancel, RESULT_CANCELED is delivered with no data, as when the player backs out.
            shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        }
        // Lets the activity's result handling and any posted header update run.
        idle();
    }

    @Test
    public void signInFromTheDrawerShowsThePlayerAndSignOutHidesIt() {
        // The header must pass through three states in order: not logged at start, loading while
        // the sign-in screen is open, and logged once it returns.
        assertEquals(NavHeaderController.STATE_NOT_LOGGED, header.state);
        select(R.id.menu_play_login);
        assertEquals(NavHeaderController.STATE_LOADING, header.state);
        answerSignIn(true);
        assertEquals(NavHeaderController.STATE_LOGGED, header.state);
        // Checks that the logged label was filled in with some text.
        assertTrue(header.binding.logged.text.length() > 0);
        assertTrue(activity.rootBinding.navigationView.getMenu().findItem(R.id.menu_play_logout).isVisible());
        // The login event must be the last analytics event recorded.
        assertEquals("login", lastEvent());

        // Signing out must clear the cached account and bring the sign-in item back into the menu.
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
    public void aStartThatFindsThePlayerSignedInShowsItAndSignsOut() {
        // not signed in: the silent sign-in fails and the header offers the sign-in
        header.refresh();
        // Runs the silent sign-in attempt started by refresh before the state is checked.
        idle();
        assertEquals(NavHeaderController.STATE_NOT_LOGGED, header.state);

        // The account stays with the Google client while the app's own caches are cleared below,
        // which is what the later silent sign-in finds.
        signIn();
        // the next start of the app has nothing cached; opening the drawer signs in silently
        GamesHelper.clearClients();
        PlayGamesAuth.cachedAccount = null;
        PlayGamesAuth.cachedClient = null;
        // setUp is called by hand to build a new activity and re-read its header, acting as the
        // restart; the earlier activity is left as it is.
        setUp();
        // No sign-in screen is answered after this, so the logged state can only come from the
        // silent sign-in.
        activity.rootBinding.drawerLayout.openDrawer(androidx.core.view.GravityCompat.START);
        idle();
        assertEquals(NavHeaderController.STATE_LOGGED, header.state);
        select(R.id.menu_play_logout);
        assertEquals(NavHeaderController.STATE_NOT_LOGGED, header.state);
    }

    private static String lastEvent() {
        // Takes the last recorded name/bundle pair. An empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(null).events;
        return events.get(events.size() - 1).first;
    }

    @Test
    public void bannerAsksForAnAdAndReportsTheFailure() {
        List<Throwable> reports = FirebaseCrashlytics.getInstance().reports;
        // Taking the count first means only the failure caused by this banner is measured; for
        // example, 3 reports before means 4 are expected after.
        int before = reports.size();
        // A second activity is built so that its banner starts an ad request during this test.
        PlayGamesMainActivity another = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        // The banner is taken as child 2 of the app bar root, so reordering that layout breaks
        // this cast.
        SmartBannerView banner = (SmartBannerView) another.rootBinding.appBar.root.getChildAt(2);
        assertNotNull(banner.adView);
        idle();
        // Exactly one new report must arrive once the looper runs, and it must be an AdException.
        assertEquals(before + 1, reports.size());
        assertTrue(reports.get(before) instanceof AdException);
    }

    private void signIn() {
        select(R.id.menu_play_login);
        answerSignIn(true);
    }

    @Test
    public void submittedScoreShowsItsRankAndASignInOnItsError() {
        it.garromex.base.google.PlayRankView rankView = new it.garromex.base.google.PlayRankView(activity, null);
        java.util.List<Object> results = new ArrayList<>();
        // Success and error both add to the same list; the test reads the loader's fields instead
        // of that list.
        ScoreRankLoader loader = new ScoreRankLoader(activity, "board", 1200, new ResultCallbackPair<LeaderboardScore>(results::add, results::add));
        // Links the view to the loader so that refreshView reads its error and ranked score.
        rankView.rankResult = loader;
        loader.load();
        idle();
        // not signed in: the rank view offers the sign-in, and a click on it signs in and submits
        assertTrue(PlayGamesAuth.isSignInRequired(loader.error));
        rankView.refreshView();
        assertEquals(activity.getString(R.string.play_games_share_score), rankView.binding.actionButton.getText().toString());
        // The click starts the sign-in screen, so answerSignIn finds the 9001 request next.
        rankView.binding.actionButton.performClick();
        answerSignIn(true);
        rankView.refreshView();
        // After sign-in the loader must hold no error.
        assertNull(loader.error);
        // the only score is the best: its rank shows with the crown
        assertEquals(loader.rankedScore.getDisplayRank(), rankView.binding.actionButton.getText().toString());
        // getCompoundDrawables returns left, top, right and bottom, so index 0 is the left
        // drawable where the crown sits.
        assertNotNull(rankView.binding.actionButton.getCompoundDrawables()[0]);
        // Searches all events rather than only the last, because other events may be logged after
        // post_score.
        assertEquals("post_score", FirebaseAnalytics.getInstance(null).events.stream().filter(e -> e.first.equals("post_score")).findFirst().get().first);
    }

    @Test
    public void leaderboardLoadsTheOwnScoreThenTheTopScores() {
        signIn();
        // Submits 700 first so the board holds the player's own score before the pager reads it.
        new ScoreRankLoader(activity, "pager", 700, new ResultCallbackPair<LeaderboardScore>(r -> { }, e -> { })).load();
        idle();
        List<LeaderboardScore> own = new ArrayList<>();
        // own::add collects the own score that the pager reports.
        LeaderboardPager pager = new LeaderboardPager(activity, "pager", 2, 0, true, own::add);
        List<String> ranges = new ArrayList<>();
        // Each change is recorded as a sign followed by position and count, so "+1,1" means one
        // item inserted at position 1.
        app.list.ChangeSetBuilder changes = new app.list.ChangeSetBuilder((p, n) -> ranges.add("+" + p + "," + n),
                (p, n) -> ranges.add("-" + p + "," + n), (p, n) -> ranges.add("~" + p + "," + n));
        pager.load(0, changes, () -> { });
        idle();
        assertEquals(1, own.size());
        assertEquals(700, own.get(0).getRawScore());
        // A second load on the same pager must bring the top scores into its buffer.
        pager.load(0, changes, () -> { });
        idle();
        // Only one score exists on the board, so the buffer holds one entry, the 700 submitted
        // above.
        assertEquals(1, pager.currentBuffer.getCount());
        assertEquals(700, pager.getEntry(0).getRawScore());
        assertTrue(ranges.contains("+1,1"));
    }

    @Test
    public void leaderboardWithoutSignInTellsToSignIn() {
        // Nobody is signed in here, so the load must fail with the not-logged message.
        LeaderboardPager pager = new LeaderboardPager(activity, "pager", 2, 0, true, r -> { });
        pager.load(0, new app.list.ChangeSetBuilder((p, n) -> { }, (p, n) -> { }, (p, n) -> { }), () -> { });
        idle();
        assertEquals(R.string.leaderboard_not_logged, pager.errorMessageRes);
    }

    @Test
    public void achievementsUnlockAndListFromTheStore() {
        signIn();
        AchievementEntry won = AchievementRegistry.getAchievement("won").setName("Won");
        // unlock must return true. A state of 0 is what the achievement helper in
        // AchievementsFragmentTest writes for an unlocked entry.
        assertTrue(won.unlock(activity));
        idle();
        assertEquals("unlock_achievement", lastEvent());
        assertEquals(0, won.getState());
        List<AchievementEntry[]> lists = new ArrayList<>();
        AchievementRegistry.fetchAchievements(activity, lists::add);
        idle();
        // The fetched array must hold the same registry object at index 0, checked by identity.
        assertSame(won, lists.get(0)[0]);
    }

    @Test
    public void userContextIsSyncedWithItsSnapshotAndReadBack() {
        signIn();
        // lastSyncTime is reset to 0 before each write and sync so that a sync time left by
        // earlier tests in this JVM does not affect this one.
        UserContextStore.lastSyncTime = 0;
        UserContextStore.setValue("USER_CREDIT", 5);
        idle();
        assertEquals(5, UserContextStore.getValue("USER_CREDIT"));
        // The value reads back as 5 while the local prefs still hold 0 for the key.
        assertEquals(0, UserContextStore.userContextLocalPrefs.getInt("USER_CREDIT", 0));
        // the snapshot holds it: a fresh store reads it back
        UserContextStore.userContextPrefs.preferences.edit().clear().commit();
        UserContextStore.lastSyncTime = 0;
        UserContextStore.syncUserContext(() -> { });
        idle();
        assertEquals(5, UserContextStore.getValue("USER_CREDIT"));
    }

    @Test
    public void promotionsBadgeShowsUntilSeenAndATapOpensTheStorePage() {
        // Clears the functionalities prefs, writes last_access as 1, then replaces the app's
        // registry so the promotion is created against these prefs.
        prefs.PreferenceStoreRegistry.get("functionalities.registry").preferences.edit().clear().putLong("last_access", 1).commit();
        app.main.BaseApplication.instance.functionalities = new app.functionality.FunctionalityRegistry();
        app.functionality.ExpiringFunctionality promotions =
                app.main.BaseApplication.instance.functionalities.createFunctionality("REFERRAL_PROMOTIONS", "02/11/2021 07:00");
        // The promotion must count as unused before the new activity builds its drawer.
        assertTrue(promotions.isFirstUsage());
        PlayGamesMainActivity opened = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        idle();
        MenuItem item = opened.rootBinding.navigationView.getMenu().findItem(R.id.openPromotions);
        // The badge is the item's action view; once the promotions page has been opened, it must
        // be gone from both the menu item and the drawer helper.
        assertNotNull(item.getActionView());
        assertTrue(((drawer.PromotionDrawer) opened.drawerHelper).badgeVisible);
        opened.findNavController().navigate(R.id.openPromotions);
        idle();
        assertFalse(promotions.isFirstUsage());
        assertNull(item.getActionView());
        assertFalse(((drawer.PromotionDrawer) opened.drawerHelper).badgeVisible);

        androidx.recyclerview.widget.RecyclerView list = opened.findViewById(R.id.recycler);
        // The list is measured and laid out by hand at 480 by 800 so that it has rows; without a
        // layout, getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        // The tap must start an ACTION_VIEW intent and log select_promotion.
        Intent store = shadowOf(opened).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("select_promotion", lastEvent());
    }

    @Test
    public void aPromotionTapWithNoAppForTheStorePageIsTakenOnce() {
        // checkActivities(true) makes Robolectric throw ActivityNotFoundException when no activity
        // resolves an intent, so the store page cannot open.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findNavController().navigate(R.id.openPromotions);
        idle();
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.recycler);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        List<android.util.Pair<String, android.os.Bundle>> events = FirebaseAnalytics.getInstance(null).events;
        List<Throwable> reports = FirebaseCrashlytics.getInstance().reports;
        // Counts are taken before the tap so only what this tap adds is compared.
        int logged = events.size(), reported = reports.size();
        list.getChildAt(0).performClick();
        idle();
        // the event and the failure once: the tap is not taken again
        assertEquals(1, events.stream().skip(logged).filter(e -> e.first.equals("select_promotion")).count());
        assertEquals(reported + 1, reports.size());
    }
}
