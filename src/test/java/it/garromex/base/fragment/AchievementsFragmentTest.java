/*
 * Robolectric tests of the achievements screen. Each test clears the static registry, registers
 * achievements with a name, an icon and a stored state, and adds the fragment to a fresh main
 * activity. It then checks the progress bar, the count and percentage texts, and the list rows. A
 * state of 0 is written for unlocked and 2 for locked.
 */
package it.garromex.base.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ads.AchievementRegistry;
import app.ads.AchievementEntry;
import app.promotion.AchievementAdapter;
import it.garromex.base.activity.PlayGamesMainActivity;
import it.garromex.game.solitaire.R;

@RunWith(RobolectricTestRunner.class)
public class AchievementsFragmentTest {

    @Before
    public void noAchievements() {
        // The registry is static, so without this, entries from earlier tests would be counted
        // too.
        AchievementRegistry.entries.clear();
    }

    private AchievementsFragment open() {
        PlayGamesMainActivity activity = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        AchievementsFragment fragment = new AchievementsFragment();
        // commitNow attaches the fragment to the content view synchronously, before the looper
        // runs.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // 100 ms of looper time lets the list bind and lay out its rows before the assertions.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return fragment;
    }

    private static void achievement(String id, String name, boolean unlocked) {
        // Every row gets the same drawable so that only the colour filter differs between locked
        // and unlocked rows.
        AchievementRegistry.getAchievement(id).setName(name).iconRes = R.drawable.user;
        AchievementRegistry.store.setInt(id + ".state", unlocked ? 0 : 2);
    }

    @Test
    public void progressCountPercentageAndTheLockedOnesGrey() {
        achievement("a", "First win", true);
        achievement("b", "Ten wins", false);
        achievement("c", "Hundred wins", false);
        AchievementsFragment fragment = open();
        assertEquals(1, fragment.achievementsBinding.progressIndicator.getProgress());
        assertEquals(3, fragment.achievementsBinding.progressIndicator.getMax());
        assertEquals("1 of 3", fragment.achievementsBinding.changingText.getText().toString());
        // One of three is 33.3 percent, which shows as "33%".
        assertEquals("33%", fragment.achievementsBinding.titleText.getText().toString());

        RecyclerView list = fragment.binding.recycler;
        assertEquals(3, list.getChildCount());
        for (int i = 0; i < 3; i++) {
            View row = list.getChildAt(i);
            boolean unlocked = i == 0; // the unlocked one sorts first
            // The locked rows come as Hundred wins then Ten wins, the reverse of the order they
            // were added in.
            assertEquals(unlocked ? "First win" : i == 1 ? "Hundred wins" : "Ten wins",
                    ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
            // The overlay is hidden only on the unlocked row. Locked rows show it and must carry
            // the shared GRAYSCALE_FILTER, checked by identity.
            assertEquals(unlocked ? View.INVISIBLE : View.VISIBLE, row.findViewById(R.id.overlay).getVisibility());
            assertSame(unlocked ? null : AchievementAdapter.GRAYSCALE_FILTER,
                    ((ImageView) row.findViewById(android.R.id.icon)).getColorFilter());
        }
    }

    @Test
    public void nothingUnlockedYetAndNoAchievements() {
        achievement("a", "First win", false);
        AchievementsFragment fragment = open();
        assertEquals("0 of 1", fragment.achievementsBinding.changingText.getText().toString());
        assertEquals("0%", fragment.achievementsBinding.titleText.getText().toString());

        // An empty array must give "0 of 0" and an empty percentage text rather than a division by
        // zero.
        fragment.updateProgress(new AchievementEntry[0]);
        assertEquals("0 of 0", fragment.achievementsBinding.changingText.getText().toString());
        assertEquals("", fragment.achievementsBinding.titleText.getText().toString());
    }
}
