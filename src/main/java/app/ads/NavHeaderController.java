/*
 * Builds and drives the header of the Play Games navigation drawer. The constructor inflates the
 * header, binds every required view (throwing on the first missing one), installs the click, menu
 * and drawer listeners and starts in the not-logged state. setState chooses which of the four
 * panels and which of the login and logout menu items are shown. refresh switches to loading and
 * asks for the current player, either through the cached PlayersClient or after a silent sign-in;
 * a player result reaches bindProfile through CallbackConsumer kind 1.
 */
package app.ads;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBindings;

import app.nav.GoogleSignInActivity;
import app.ui.TagHolder;
import app.ui.binding.NavHeaderLoggedBinding;
import app.ui.binding.XpProgressBinding;

import com.bumptech.glide.Glide;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import it.garromex.base.view.NavigationView;

import it.garromex.game.solitaire.R;

import java.util.Objects;

import databinding.NavHeaderBinding;
import databinding.NavHeaderNotLoggedBinding;
import com.google.android.gms.games.Player;
import com.google.android.gms.games.PlayersClient;

/**
 * header of the play navigation drawer
 */
public class NavHeaderController {

    /**
     * These state values are only compared for equality, so their numbering implies no order.
     */
    static final int STATE_NOT_LOGGED = 0;
    static final int STATE_LOADING_ERROR = 2;
    static final int STATE_LOADING = 1;
    static final int STATE_LOGGED = 3;
    public final NavHeaderBinding binding;
    public final NavigationView drawer;
    /**
     * Holds the last value passed to setState; it is 0, which equals STATE_NOT_LOGGED, until the
     * constructor sets it explicitly.
     */
    public int state;
    /** refresh time limiter */
    public long lastRefreshMillis;

    /**
     * The drawer's parent must be a DrawerLayout, because it is cast below. Its context must be a
     * GoogleSignInActivity for refresh to work.
     */
    public NavHeaderController(NavigationView drawer) {
        this.drawer = drawer;

        // Not attached on inflation, because it is added to the drawer explicitly below.
        View layout = LayoutInflater.from(drawer.getContext()).inflate(R.layout.view_play_nav_header, drawer, false);

        /* bind the header views, failing on the first missing one */
        ImageView loadingError = (ImageView) ViewBindings.findChildViewById(layout, R.id.loading_error);
        // Each lookup is checked right after it is made, so the exception names the first missing
        // id. Children of logged and xp_progress are searched inside those views, not in the whole
        // layout.
        if (loadingError == null) {
            throw missingView(layout, R.id.loading_error);
        }
        ContentLoadingProgressBar loadingProgress = (ContentLoadingProgressBar) ViewBindings.findChildViewById(layout, R.id.loading_progress);
        if (loadingProgress == null) {
            throw missingView(layout, R.id.loading_progress);
        }
        View logged = ViewBindings.findChildViewById(layout, R.id.logged);
        if (logged == null) {
            throw missingView(layout, R.id.logged);
        }
        ShapeableImageView icon = (ShapeableImageView) ViewBindings.findChildViewById(logged, R.id.icon);
        if (icon == null) {
            throw missingView(logged, R.id.icon);
        }
        TextView level = (TextView) ViewBindings.findChildViewById(logged, R.id.level);
        if (level == null) {
            throw missingView(logged, R.id.level);
        }
        TextView text = (TextView) ViewBindings.findChildViewById(logged, R.id.text);
        if (text == null) {
            throw missingView(logged, R.id.text);
        }
        TextView text2 = (TextView) ViewBindings.findChildViewById(logged, R.id.text2);
        if (text2 == null) {
            throw missingView(logged, R.id.text2);
        }
        View xpProgress = ViewBindings.findChildViewById(logged, R.id.xp_progress);
        if (xpProgress == null) {
            throw missingView(logged, R.id.xp_progress);
        }
        TextView currentLevel = (TextView) ViewBindings.findChildViewById(xpProgress, R.id.current_level);
        if (currentLevel == null) {
            throw missingView(xpProgress, R.id.current_level);
        }
        TextView nextLevel = (TextView) ViewBindings.findChildViewById(xpProgress, R.id.next_level);
        if (nextLevel == null) {
            throw missingView(xpProgress, R.id.next_level);
        }
        LinearProgressIndicator progress = (LinearProgressIndicator) ViewBindings.findChildViewById(xpProgress, android.R.id.progress);
        if (progress == null) {
            throw missingView(xpProgress, android.R.id.progress);
        }
        TextView remainingXp = (TextView) ViewBindings.findChildViewById(xpProgress, R.id.remaining_xp);
        if (remainingXp == null) {
            throw missingView(xpProgress, R.id.remaining_xp);
        }
        TextView toLevel = (TextView) ViewBindings.findChildViewById(xpProgress, R.id.to_level);
        if (toLevel == null) {
            throw missingView(xpProgress, R.id.to_level);
        }
        // The bindings are assembled from the inside out: the XP bar binding goes into the logged
        // binding, and that, the not-logged binding and the two loading indicators make up the
        // root binding.
        XpProgressBinding xpBinding = new XpProgressBinding((RelativeLayout) xpProgress, currentLevel, nextLevel,
                progress, remainingXp, toLevel);
        NavHeaderLoggedBinding loggedBinding = new NavHeaderLoggedBinding((LinearLayout) logged, icon, level, text,
                text2, xpBinding);
        View notLogged = ViewBindings.findChildViewById(layout, R.id.not_logged);
        if (notLogged == null) {
            throw missingView(layout, R.id.not_logged);
        }
        NavHeaderNotLoggedBinding notLoggedBinding = new NavHeaderNotLoggedBinding((LinearLayout) notLogged);
        FrameLayout root = (FrameLayout) layout;
        this.binding = new NavHeaderBinding(root, loadingError, loadingProgress, loggedBinding, notLoggedBinding);

        // A click anywhere on the header root is handled by HeaderClickListener.
        root.setOnClickListener(new HeaderClickListener(this));

        /* add the header to the navigation view */
        drawer.addHeaderView(root);
        /* clear all but the bottom padding of the menu view */
        ViewGroup navItems = (ViewGroup) drawer.getChildAt(0);
        // Child 0 of the navigation view is treated as its menu list; its left, top and right
        // padding are set to zero and its bottom padding is kept.
        navItems.setPadding(0, 0, 0, navItems.getPaddingBottom());

        drawer.inflateMenu(R.menu.play_main_drawer);
        drawer.setNavigationItemSelectedListener(new NavItemSelectListener(this));
        // setState must come after inflateMenu, because it looks up the login and logout items in
        // the drawer menu; called earlier, findItem would return null and setVisible would throw.
        setState(STATE_NOT_LOGGED);

        // If the drawer's parent is not a DrawerLayout, this cast throws ClassCastException.
        DrawerLayout drawerParent = (DrawerLayout)drawer.getParent();
        DrawerLayout.SimpleDrawerListener listener = new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // Only the SETTLING state, which the drawer enters while it animates open or
                // closed, can trigger a refresh; IDLE and DRAGGING are ignored.
                if (newState != DrawerLayout.STATE_SETTLING) {
                    return;
                }
                /* refresh at most once a minute */
                long now = System.currentTimeMillis();
                // Throttle: with lastRefreshMillis at 100000, a settle at 160000 is skipped
                // because 100000 + 60000 >= 160000, while a settle at 160001 refreshes.
                // lastRefreshMillis starts at 0, so with a real clock the first settle refreshes.
                if (lastRefreshMillis + 60000L >= now) {
                    return;
                }
                // The time is recorded before refresh runs, so a refresh that fails still blocks
                // the next one for a minute.
                lastRefreshMillis = System.currentTimeMillis();
                NavHeaderController.this.refresh();
            }
        };
        drawerParent.addDrawerListener(listener);
    }

    /**
     * Builds the exception for a missing header view, naming its id by full resource name;
     * getResourceName throws Resources.NotFoundException if the id is unknown.
     */
    private static NullPointerException missingView(View parent, int id) {
        String resourceName = parent.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Shows the spinner, then requests the player. CallbackConsumer kind 1 binds the profile,
     * ErrorDispatchConsumer kind 1 takes errors, and the TaskChainConsumer built from both is what
     * receives a PlayersClient. If none is cached in GamesHelper, a silent sign-in runs first with
     * PlayersClientFactory wrapping the request; SignOutErrorConsumer clears the cached clients
     * before passing any error on.
     */
    public final void refresh() {
        setState(STATE_LOADING);
        // If the host activity is not a GoogleSignInActivity, this cast throws ClassCastException.
        GoogleSignInActivity activity = (GoogleSignInActivity)drawer.getContext();
        CallbackConsumer profileConsumer = new CallbackConsumer(this, 1);
        ErrorDispatchConsumer errorConsumer = new ErrorDispatchConsumer(this, 1);
        TaskChainConsumer playerRequest = new TaskChainConsumer(profileConsumer, errorConsumer);
        PlayersClient playersClient = GamesHelper.playersClient;
        if (playersClient != null) {
            playerRequest.accept(playersClient);
        }
        else {
            PlayGamesAuth.signInSilently(new PlayersClientFactory(activity, playerRequest),
                    new SignOutErrorConsumer(errorConsumer));
        }
    }

    /**
     * bind profile data to view
     *
     * @param state header state, LOADING/LOGGED etc
     * @see #STATE_NOT_LOGGED
     * @see #STATE_LOADING
     * @see #STATE_LOADING_ERROR
     * @see #STATE_LOGGED
     */
    public final void setState(int state) {
        this.state = state;

        // Each of the four states shows exactly one panel. The logged panel is made INVISIBLE
        // rather than GONE, so it keeps its layout space while hidden. With any other state value,
        // every panel is hidden.
        binding.logged.rootView
            .setVisibility(state == STATE_LOGGED ? View.VISIBLE : View.INVISIBLE);
        ((ImageView) binding.loadingError)
            .setVisibility(state == STATE_LOADING_ERROR ? View.VISIBLE : View.GONE);
        ((ContentLoadingProgressBar) binding.loadingProgress)
            .setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        ((LinearLayout) binding.notLogged.root)
            .setVisibility(state == STATE_NOT_LOGGED ? View.VISIBLE : View.GONE);

        // Login shows only when not logged and logout only when logged; in LOADING and
        // LOADING_ERROR neither item is visible.
        drawer.getMenu().findItem(R.id.menu_play_login).setVisible(state == STATE_NOT_LOGGED);
        drawer.getMenu().findItem(R.id.menu_play_logout).setVisible(state == STATE_LOGGED);
    }

    /**
     * Switches to LOGGED before filling the views. The level and XP bar are hidden whenever
     * profile.getLevelInfo() is null.
     */
    public static void bindProfile(NavHeaderController headerController, Player profile) {
        // The state changes before any view is filled, so the logged panel is already visible
        // while the icon loads.
        headerController.setState(STATE_LOGGED);
        ShapeableImageView icon = headerController.binding.logged.icon;
        String iconImageUrl = profile.getIconImageUrl();
        if (icon != null) {
            // A Glide failure is recorded in Crashlytics and does not stop the name, title and
            // level from being bound below.
            try {
                Glide.with(icon).load(iconImageUrl).into(icon);
            }
            catch (Exception e) {
                TagHolder.Tag tag = TagHolder.tag;
                e.getMessage();
                Objects.requireNonNull(tag);
                Telemetry.crashlytics().recordException(e);
            }
        }
        headerController.binding.logged.text.setText(profile.getDisplayName());
        headerController.binding.logged.text2.setText(profile.getTitle());

        if (profile.getLevelInfo() == null) {
            headerController.binding.logged.level.setVisibility(View.GONE);
            headerController.binding.logged.xpProgress.rootView.setVisibility(View.GONE);
        }
        else {
            Resources resources = headerController.binding.logged.rootView.getResources();
            // All level values come from the current level except the next level's number, which
            // is shown as the target.
            String currentLevelAsStr = Integer.toString(profile.getLevelInfo().getCurrentLevel().getLevelNumber());
            String nextLevelAsStr = Integer.toString(profile.getLevelInfo().getNextLevel().getLevelNumber());
            long currentXp = profile.getLevelInfo().getCurrentXpTotal();
            long minXp = profile.getLevelInfo().getCurrentLevel().getMinXp();
            long maxXp = profile.getLevelInfo().getCurrentLevel().getMaxXp();

            headerController.binding.logged.level.setVisibility(View.VISIBLE);
            headerController.binding.logged.xpProgress.rootView.setVisibility(View.VISIBLE);

            headerController.binding.logged.level.setText(currentLevelAsStr);
            headerController.binding.logged.xpProgress.currentLevel.setText(currentLevelAsStr);
            headerController.binding.logged.xpProgress.nextLevel.setText(nextLevelAsStr);
            // Remaining XP is the current level's maximum minus the player's total, for example
            // max 5000 and total 4200 give 800.
            headerController.binding.logged.xpProgress.remainingXp.setText(resources.getString(R.string.xps, maxXp - currentXp));
            headerController.binding.logged.xpProgress.toLevel.setText(resources.getString(R.string.to_level, nextLevelAsStr));

            LinearProgressIndicator progressbar = headerController.binding.logged.xpProgress.progress;
            // The bar covers only the current level. For example, min 3000, max 5000 and total
            // 4200 set the bar's max to 2000 and its progress to 1200. Both long differences are
            // cast to int, which truncates values beyond the int range.
            progressbar.setMax((int) (maxXp - minXp));
            // Passing true to setProgressCompat animates the change to the new value.
            progressbar.setProgressCompat((int)(currentXp - minXp), true);
        }
    }
}
