/*
 * Checks the deck chooser. Each Deck value gets a pager page with its title and description, the
 * current deck is starred, and the select and unlock buttons change DeckManager's current deck and
 * the credit balance. open adds a fresh CardSelectionFragment over the activity's content. page
 * turns the pager and find picks the page from the chooser's child fragments by its index, not by
 * its position in the list. idle drains the main looper after every click or page turn, so
 * transactions, dialogs and listeners have run before each assert.
 */
package it.garromex.game.solitaire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ads.UserContextStore;
import app.solitaire.game.Deck;
import app.solitaire.game.DeckManager;
import it.garromex.base.activity.PlayGamesMainActivity;
import it.garromex.game.solitaire.R;
import wallet.Credits;

@RunWith(RobolectricTestRunner.class)
public class CardSelectionFragmentTest {

    /**
     * Rebuilt by open at the start of each test.
     */
    private PlayGamesMainActivity activity;
    private CardSelectionFragment chooser;

    private void open() {
        activity = Robolectric.buildActivity(PlayGamesMainActivity.class).setup().get();
        chooser = new CardSelectionFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, chooser).commitNow();
        // Draining the looper after commitNow lets the pager's posted work create its pages.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Turns the pager to the deck's page and returns it. */
    private CardFragment page(Deck deck) {
        // Turns the page without smooth scrolling, then drains the looper so the page's fragment
        // can be found.
        chooser.binding.viewPager.setCurrentItem(deck.ordinal(), false);
        idle();
        return find(deck.ordinal());
    }

    private CardFragment find(int index) {
        for (Fragment fragment : chooser.getChildFragmentManager().getFragments()) {
            // Every child fragment is cast to CardFragment, so a child of any other type would
            // fail here.
            CardFragment page = (CardFragment) fragment;
            if (page.getIndex() == index) {
                return page;
            }
        }
        // A page not yet created fails the test with its index.
        throw new AssertionError("no page " + index);
    }

    private static boolean starred(CardFragment page) {
        // A page counts as starred only when its image shows and its button does not.
        return page.pageBinding.image.getVisibility() == View.VISIBLE
                && page.pageBinding.button.getVisibility() != View.VISIBLE;
    }

    @Test
    public void onePagePerDeckWithItsDescriptionTheCurrentOneStarredTabsAndSelect() {
        open();
        Deck current = DeckManager.getCurrentDeck();
        // The pager opens on the current deck's page.
        assertEquals(current.ordinal(), chooser.binding.viewPager.getCurrentItem());
        assertEquals(Deck.values().length, chooser.binding.viewPager.getAdapter().getItemCount());
        for (Deck deck : Deck.values()) {
            CardFragment page = page(deck);
            assertSame(deck, page.cardType);
            assertEquals(deck.title, page.pageBinding.caption.getText().toString());
            assertEquals(deck.title, page.binding.verticalTitle.getText().toString());
            // The description is checked in the HTML last loaded into the page's web view.
            String html = shadowOf(page.pageBinding.webView).getLastLoadDataWithBaseURL().data;
            assertTrue(html, html.contains("<h1>" + deck.title + "</h1>"));
            assertEquals(deck == current, starred(page));
            // the page in view hides its swipe tab
            assertEquals(View.INVISIBLE, page.binding.header.getVisibility());
        }

        // the menu's current_deck turns back to the current deck's page
        assertNotNull(activity.appBarBinding.toolbar.getMenu().findItem(R.id.current_deck));
        // Clicking the menu item through the shadow activity runs the same handler as a real menu
        // selection.
        shadowOf(activity).clickMenuItem(R.id.current_deck);
        idle();
        assertEquals(current.ordinal(), chooser.binding.viewPager.getCurrentItem());

        // a neighbour's swipe tab turns to that page
        int neighbour = current.ordinal() == 0 ? 1 : current.ordinal() - 1;
        find(neighbour).binding.header.performClick();
        idle();
        assertEquals(neighbour, chooser.binding.viewPager.getCurrentItem());

        // The button on this deck is expected to read select_card, so it must be selectable
        // without credits.
        Deck free = current == Deck.FRENCH ? Deck.NAPOLETANE : Deck.FRENCH;
        CardFragment page = page(free);
        assertEquals(activity.getString(R.string.select_card), page.pageBinding.button.getText().toString());
        page.pageBinding.button.performClick();
        idle();
        assertSame(free, DeckManager.getCurrentDeck());
        assertTrue(starred(page));
        assertTrue(!starred(page(current)));
    }

    @Test
    public void aLockedDeckUnlocksForCreditsOnlyWhenTheyAreEnoughAndConfirmed() {
        open();
        Deck deck = Deck.PIACENTINE;
        // The unlock status before any purchase; it is checked again after each attempt that must
        // not unlock.
        assertEquals(2, DeckManager.getUnlockStatus(deck));
        CardFragment page = page(deck);
        // The unlock label carries the price as the text "500".
        assertEquals(activity.getString(R.string.unlock_card, "500"), page.pageBinding.button.getText().toString());

        // one credit short: a notice, nothing spent or unlocked
        UserContextStore.setValue("USER_CREDIT", deck.price - 1 - Credits.getBalance());
        // setValue adds to the balance, so the earlier call lifts it to exactly price - 1, as the
        // assert below confirms.
        page.pageBinding.button.performClick();
        idle();
        assertEquals(activity.getString(R.string.insufficient_credit_for_card),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(deck.price - 1, Credits.getBalance());
        assertEquals(2, DeckManager.getUnlockStatus(deck));

        // enough credits, the confirmation cancelled
        UserContextStore.setValue("USER_CREDIT", 100);
        // The extra 100 takes the balance to price + 99, as asserted after the cancel.
        page.pageBinding.button.performClick();
        idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The confirmation message carries the price and the current balance, price + 99.
        assertEquals(activity.getString(R.string.unlock_confirm_dialog, deck.price, deck.price + 99),
                shadowOf(confirm).getMessage().toString());
        // Cancelling must leave both the balance and the unlock status unchanged.
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(deck.price + 99, Credits.getBalance());
        assertEquals(2, DeckManager.getUnlockStatus(deck));

        // confirmed: the price is paid, the deck unlocked, selected and starred
        page.pageBinding.button.performClick();
        // Paying the price out of price + 99 must leave 99.
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(99, Credits.getBalance());
        assertSame(deck, DeckManager.getCurrentDeck());
        assertTrue(deck.unlockState.isUnlocked());
        assertTrue(starred(page));
    }
}
