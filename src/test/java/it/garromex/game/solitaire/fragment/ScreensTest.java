/*
 * Drives the main activity under Robolectric through the launcher's screens: the home with its
 * bottom tabs and credits item, and the games list with its layouts and sort orders. It also
 * covers a game's details page and tabs, the rules page, the drawer, the leaderboard and the
 * promotions badge. Helpers walk the fragment tree: host finds the activity's navigation host,
 * home and list take the primary navigation fragment at each level, and klondikeDetails navigates
 * with the arguments a list row passes. menu prepares the options menu before firing an item. idle
 * drains the main looper after each action so navigation and callbacks have run. Values written to
 * the shared stores outlive a test, so several tests put them back.
 */
package it.garromex.game.solitaire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.solitaire.game.SolitaireVariant;
import it.garromex.base.activity.PlayGamesMainActivity;
import it.garromex.game.solitaire.R;
import stats.ExposureAdapter;

/** The home, the game list and the rules page as the launcher reaches them. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Rebuilt by start at the beginning of each test.
     */
    private PlayGamesMainActivity activity;

    private void start() {
        activity = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private NavHostFragment host() {
        // The navigation host inside the activity's content; the other helpers start from it.
        return (NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
    }

    /** Klondike's details, opened as its row in the games list opens them. */
    private DetailsFragment klondikeDetails() {
        Bundle args = new Bundle();
        args.putString("solitaireId", "13");
        args.putString("gameName", "Klondike");
        activity.findNavController().navigate(R.id.detailsFragment, args);
        idle();
        // After navigation the details fragment is the host's primary navigation fragment, which
        // is how it is read back.
        return (DetailsFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private MainNavigationFragment home() {
        return (MainNavigationFragment) host().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private ExposureFragment list() {
        // The home holds its own navigation host for the bottom tabs. Its primary fragment is the
        // list only while the first tab is selected.
        NavHostFragment tabs = (NavHostFragment) home().getChildFragmentManager().findFragmentById(R.id.bottom_nav_controller_view);
        return (ExposureFragment) tabs.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private void menu(int itemId) {
        Menu menu = shadowOf(activity).getOptionsMenu();
        // The menu is prepared as the activity would before showing it. performIdentifierAction
        // returns false when no item handles the id, which fails the assert.
        activity.onPrepareOptionsMenu(menu);
        assertTrue(menu.performIdentifierAction(itemId, 0));
        idle();
    }

    private String first() {
        // Reads the adapter's own variant list, so the order checked is the adapter's sort, not
        // what is laid out.
        return list().adapter.variants.get(0).displayName;
    }

    @Test
    public void homeShowsTheBottomTabsTheGameListAndTheCredits() {
        start();
        assertEquals(R.id.mainNavigationFragment, activity.findNavController().getCurrentDestination().getId());
        BottomNavigationView bar = home().binding.bottomNavigation;
        assertEquals(R.id.exposureFragment, bar.getMenu().getItem(0).getItemId());
        assertEquals(R.id.cardSelectionFragment, bar.getMenu().getItem(1).getItemId());
        // The list is expected to hold 19 variants.
        assertEquals(19, list().adapter.getItemCount());
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onPrepareOptionsMenu(menu);
        // The credits item's title is the unlock_card string formatted with the current balance.
        assertEquals(activity.getString(R.string.unlock_card, wallet.Credits.getBalance()), menu.findItem(R.id.credits).getTitle().toString());
    }

    @Test
    public void listAndGridSortedStarredFirst() {
        start();
        // The list starts as a three-column grid; switching to the list layout and back is checked
        // by the layout manager's type.
        assertEquals(3, ((GridLayoutManager) list().binding.recycler.getLayoutManager()).getSpanCount());
        menu(R.id.view_list);
        assertFalse(list().binding.recycler.getLayoutManager() instanceof GridLayoutManager);
        menu(R.id.view_grid);
        assertTrue(list().binding.recycler.getLayoutManager() instanceof GridLayoutManager);

        // Name ascending is the order in use at start.
        assertEquals("Avanti e Indietro", first());
        menu(R.id.sort_by_name_desc);
        assertEquals("Tre a Tre", first());
        // Setting played games for variant 7 to 1000 makes it the most played, so the usage sort
        // puts Napoleone first.
        app.ads.UserContextStore.setValue("SOLITAIRE_7_PLAYED_GAMES", 1000);
        menu(R.id.sort_by_usage_desc);
        assertEquals("Napoleone", first());

        // Starring Klondike puts it ahead of the usage order once the adapter reloads its
        // variants.
        SolitaireVariant.forId("13").setStarred(true);
        list().adapter.reloadVariants();
        assertEquals("Klondike", first());
    }

    @Test
    public void backOnTheSecondTabReturnsToTheGameList() {
        start();
        BottomNavigationView bar = home().binding.bottomNavigation;
        // Selects the second tab first, so the back press has a tab to return from.
        bar.setSelectedItemId(R.id.cardSelectionFragment);
        idle();
        activity.onBackPressed();
        idle();
        // Back on the second tab must return to the first tab and leave the activity running.
        assertEquals(R.id.exposureFragment, bar.getSelectedItemId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aRowOpensTheDetailsOfItsGame() {
        start();
        RecyclerView recycler = list().binding.recycler;
        // The recycler is measured and laid out by hand so findViewHolderForAdapterPosition can
        // return the first row's holder.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 1000, 2000);
        ExposureAdapter adapter = list().adapter;
        recycler.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        NavController controller = activity.findNavController();
        assertEquals(R.id.detailsFragment, controller.getCurrentDestination().getId());
        Bundle args = controller.getBackStackEntry(R.id.detailsFragment).getArguments();
        assertEquals(adapter.variants.get(0).variantId, args.getString("solitaireId"));
        // Row 0 is Avanti e Indietro in the name order, and its name becomes the action bar title.
        assertEquals("Avanti e Indietro", activity.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void drawerOpensTheAchievements() {
        start();
        // The achievements destination is reached from the drawer menu item with the same id.
        assertTrue(activity.rootBinding.navigationView.getMenu().performIdentifierAction(R.id.openAchievements, 0));
        idle();
        assertEquals(R.id.openAchievements, activity.findNavController().getCurrentDestination().getId());
        android.widget.TextView count = activity.findViewById(android.R.id.text1);
        // The count reads as digits, " of ", then digits.
        assertTrue(count.getText().toString().matches("\\d+ of \\d+"));
    }

    @Test
    public void rulesShowTheVariantsPage() {
        start();
        RulesFragment rules = new RulesFragment();
        Bundle args = new Bundle();
        args.putString("solitaireId", "13");
        rules.setArguments(args);
        // The rules fragment is added straight over the content with commitNow, outside
        // navigation, so its web view exists at once.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, rules).commitNow();
        WebView web = rules.getWebView();
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("Klondike"));
    }

    @Test
    public void detailsStarsTheGameAndStartsOrContinuesIt() throws InterruptedException {
        start();
        DetailsFragment details = klondikeDetails();
        SolitaireVariant klondike = SolitaireVariant.forId("13");
        // no saved game: only New game
        assertEquals(View.GONE, details.detailsBinding.continueGame.getVisibility());
        boolean starred = klondike.isStarred();
        // The item matching the current star is used first and then the other, so the star ends as
        // it began.
        menu(starred ? R.id.remove_starred : R.id.add_starred);
        assertEquals(!starred, klondike.isStarred());
        menu(starred ? R.id.add_starred : R.id.remove_starred);
        assertEquals(starred, klondike.isStarred());

        details.detailsBinding.newGame.performClick();
        // the first start pre-renders the deck, then the game screen opens
        for (long end = System.currentTimeMillis() + 20000; !startedTheGame(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        // A saved game is inserted directly, and onResume is called again so the page re-reads it
        // and shows continueGame.
        it.garromex.game.solitaire.SolitaireApplication.getGameDao().insertGame("13");
        details.onResume();
        assertEquals(View.VISIBLE, details.detailsBinding.continueGame.getVisibility());
    }

    private boolean startedTheGame() {
        // peekNextStartedActivity leaves the intent queued; the game screen is matched by its
        // class name suffix.
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && next.getComponent().getClassName().endsWith("SolitaireActivity");
    }

    private <T extends Fragment> T tab(DetailsFragment details, int index, Class<T> type) {
        // Turns the details pager to the index, then returns the first child fragment of the
        // requested type, or fails if there is none.
        details.binding.viewPager.setCurrentItem(index, false);
        idle();
        for (Fragment fragment : details.getChildFragmentManager().getFragments())
            if (type.isInstance(fragment)) return type.cast(fragment);
        throw new AssertionError(type);
    }

    @Test
    public void detailsTabsShowStatsLeaderboardAndMatches() throws InterruptedException {
        start();
        // Two saved games inserted before the page opens give the matches tab its two rows.
        it.garromex.game.solitaire.SolitaireApplication.getGameDao().insertGame("13");
        it.garromex.game.solitaire.SolitaireApplication.getGameDao().insertGame("13");
        DetailsFragment details = klondikeDetails();

        StatsFragment stats = tab(details, 1, StatsFragment.class);
        android.widget.TextView played = stats.requireView().findViewById(R.id.played_games);
        // The stats tab must fill its played games text.
        assertTrue(played.getText().length() > 0);

        // not signed in: the leaderboard says so
        it.garromex.base.fragment.LeaderboardFragment leaderboard = tab(details, 2, it.garromex.base.fragment.LeaderboardFragment.class);
        idle();
        // Without sign-in, the leaderboard adapter's pager holds leaderboard_not_logged as its
        // error.
        assertEquals(R.string.leaderboard_not_logged, ((app.promotion.LeaderboardAdapter) leaderboard.binding.recyclerView.getAdapter()).pager.errorMessageRes);

        GamesFragment matches = tab(details, 3, GamesFragment.class);
        assertEquals(2, matches.adapter.getItemCount());
        // a row opens its game; its delete button asks, then deletes that game alone
        RecyclerView rows = matches.binding.recycler;
        // Manual measure and layout give the first row a view holder to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 2000);
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        // Clicking the row must start the game screen within the same 20-second limit.
        row.performClick();
        for (long end = System.currentTimeMillis() + 20000; !startedTheGame(); Thread.sleep(10)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            idle();
        }
        // The delete button's confirmation is accepted through its positive button.
        row.findViewById(R.id.delete).performClick();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The deletion completes after several looper passes, so up to 100 passes are drained
        // until one row is left.
        for (int i = 0; i < 100 && matches.adapter.getItemCount() > 1; i++) idle();
        assertEquals(1, matches.adapter.getItemCount());
        // delete all asks first: no keeps the games, yes deletes them
        matches.gamesBinding.button.performClick();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(1, matches.adapter.getItemCount());
        matches.gamesBinding.button.performClick();
        ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // After the positive answer, up to 100 passes are drained until the list is empty.
        for (int i = 0; i < 100 && matches.adapter.getItemCount() > 0; i++) idle();
        assertEquals(0, matches.adapter.getItemCount());
        // With no games left, the text shows no_ongoing_games.
        assertEquals(activity.getString(R.string.no_ongoing_games), matches.gamesBinding.text.getText().toString());
    }

    @Test
    public void leaderboardTabKeepsItsOptionsRefreshesAndOpensTheOwnScore() {
        start();
        // signed in through the drawer
        activity.rootBinding.navigationView.getMenu().performIdentifierAction(R.id.menu_play_login, 0);
        // Sign-in runs the SignInHubActivity with the intent the drawer started, and its result
        // code and intent are passed back to the activity.
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        android.app.Activity hub = Robolectric.buildActivity(com.google.android.gms.auth.api.signin.SignInHubActivity.class, signIn.intent).setup().get();
        shadowOf(activity).receiveResult(signIn.intent, shadowOf(hub).getResultCode(), shadowOf(hub).getResultIntent());
        idle();
        it.garromex.base.fragment.LeaderboardFragment board =
                tab(klondikeDetails(), 2, it.garromex.base.fragment.LeaderboardFragment.class);
        // The leaderboard keeps its options in this preference store, which is read back to check
        // each control.
        prefs.PreferenceStore options = board.preferenceHolder.store;
        boolean friends = board.binding.switchToggle.isChecked();
        // Clicking the title must set the collection option to the opposite of the switch's state
        // before the click.
        board.binding.titleText.performClick();
        idle();
        assertEquals(!friends, options.getBoolean("OPTION_COLLECTION"));
        // Selecting the spinner's second entry stores 1 as the span option.
        board.binding.spinner.setSelection(1);
        idle();
        assertEquals(1, options.getInt("OPTION_SPAN", 0));
        // The refresh flag is set by hand, and a RefreshListener for the board must clear it once
        // the refresh has run.
        board.binding.secondaryRefreshLayout.setRefreshing(true);
        new refresh.RefreshListener(board).onRefresh();
        idle();
        assertFalse(board.binding.secondaryRefreshLayout.isRefreshing());
        board.binding.playerScoreBinding.root.performClick();
        idle();
        org.robolectric.shadows.ShadowActivity.IntentForResult own = shadowOf(activity).getNextStartedActivityForResult();
        // The own score row must start the leaderboard scores screen with request code 9000.
        assertEquals(9000, own.requestCode);
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", own.intent.getAction());
        // Signs out from the drawer, then clicks the title once more with no player signed in.
        activity.rootBinding.navigationView.getMenu().performIdentifierAction(R.id.menu_play_logout, 0);
        idle();
        board.binding.titleText.performClick();
        idle();
    }

    @Test
    public void theCreditsItemShowsTheBalanceAfterAWinsCredits() {
        int balance = wallet.Credits.getBalance();
        // a Klondike win's credits
        app.ads.UserContextStore.setValue("USER_CREDIT", SolitaireVariant.forId("13").level * it.garromex.game.solitaire.activity.SolitaireActivity.CREDITS_PER_LEVEL);
        // The credits for a Klondike win, level times CREDITS_PER_LEVEL, are added before start;
        // the expected title assumes that product is 10.
        start();
        Menu menu = shadowOf(activity).getOptionsMenu();
        activity.onPrepareOptionsMenu(menu);
        // The title reads the old balance plus 10, followed by " credits".
        assertEquals((balance + 10) + " credits", menu.findItem(R.id.credits).getTitle().toString());
    }

    @Test
    public void theBottomTabsAreInsideTheWindowAtStart() {
        start();
        BottomNavigationView bar = home().binding.bottomNavigation;
        int[] at = new int[2];
        // The bar's window y plus its height must not pass the decor view's height.
        bar.getLocationInWindow(at);
        assertTrue(bar.getHeight() > 0);
        assertTrue(at[1] + bar.getHeight() <= activity.getWindow().getDecorView().getHeight());
    }

    @Test
    public void difficultyOrdersByTheLayoutCode() {
        start();
        menu(R.id.sort_by_difficulty_desc);
        // The descending sort puts a level 5 variant first.
        assertEquals(5, list().adapter.variants.get(0).level);
        menu(R.id.sort_by_difficulty_asc);
        java.util.List<SolitaireVariant> variants = list().adapter.variants;
        // Ascending order is checked pair by pair as non-decreasing levels.
        for (int i = 1; i < variants.size(); i++)
            assertTrue(variants.get(i - 1).level <= variants.get(i).level);
        // the preference stores outlive the test: back to the default order
        menu(R.id.sort_by_name_asc);
    }

    @Test
    public void thePromotionsBadgeShowsInFullOnTheDrawerButtonAtStart() {
        // a player from before the promotions came, who has not opened them yet
        prefs.PreferenceStore registry = app.main.BaseApplication.instance.functionalities.registryStorage;
        // Keeps the stored last usage so it can be put back, then sets 0 for a player who has
        // never opened the promotions.
        long used = registry.preferences.getLong("REFERRAL_PROMOTIONS.last_usage", 0L);
        registry.setLong("REFERRAL_PROMOTIONS.last_usage", 0L);
        start();
        // The badge is read from the drawer helper, cast to PromotionDrawer.
        android.graphics.Rect badge = ((drawer.PromotionDrawer) activity.drawerHelper).badge.getBounds();
        View button = null;
        // The drawer button is found as the toolbar's ImageButton child; if there are several, the
        // last one is used.
        for (int i = 0; i < activity.appBarBinding.toolbar.getChildCount(); i++)
            if (activity.appBarBinding.toolbar.getChildAt(i) instanceof android.widget.ImageButton) button = activity.appBarBinding.toolbar.getChildAt(i);
        assertFalse(badge.isEmpty());
        // The badge must be non-empty and fit inside the button's width and height.
        assertTrue(badge.left >= 0 && badge.top >= 0 && badge.right <= button.getWidth() && badge.bottom <= button.getHeight());
        // Puts the saved last usage back, since the registry outlives the test.
        registry.setLong("REFERRAL_PROMOTIONS.last_usage", used);
    }
}
