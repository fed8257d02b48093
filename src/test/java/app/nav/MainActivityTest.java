/*
 * Robolectric tests of the main activity's startup and back handling. start builds the activity
 * through setup() and runs the main looper so startup work finishes. Each test then checks the
 * action bar, toolbar, navigation destination and drawer menu, or that back closes an open drawer
 * rather than finishing the activity.
 */
package app.nav;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import it.garromex.base.activity.PlayGamesMainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private PlayGamesMainActivity start() {
        PlayGamesMainActivity activity = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        // Runs work posted during startup before the views are read.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void launcherComesUpWithToolbarAsActionBarAndDrawer() {
        PlayGamesMainActivity activity = start();
        assertNotNull(activity.getSupportActionBar());
        // The toolbar found by id must be the same instance as the binding's toolbar, not a second
        // copy.
        assertSame(activity.appBarBinding.toolbar, activity.findViewById(it.garromex.game.solitaire.R.id.toolbar));
        assertNotNull(activity.findNavController().getCurrentDestination());
        assertNotNull(activity.rootBinding.navigationView.getMenu().findItem(it.garromex.game.solitaire.R.id.menu_play_login));
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        PlayGamesMainActivity activity = start();
        DrawerLayout drawer = activity.rootBinding.drawerLayout;
        // Passing false opens the drawer without animation, so it is open at once for the
        // assertion.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        activity.onBackPressed();
        // the drawer slides shut as it is drawn, frame by frame
        for (int frame = 0; frame < 60; frame++) {
            // Each pass advances the looper by one 16 ms frame and calls computeScroll to move the
            // drawer. 60 passes give about 960 ms for the slide to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            drawer.computeScroll();
        }
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The back press is spent on closing the drawer, so the activity keeps running.
        assertFalse(activity.isFinishing());
    }
}
