package app.solitaire.game;

import android.app.AlertDialog;
import android.content.res.Resources;

import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.SolitaireApplication;

import app.ads.UserContextStore;
import app.main.BaseApplication;
import app.nav.GoogleSignInActivity;
import wallet.Credits;

public class DeckManager {
    /**
     * A stored key takes precedence over the default_deck resource.
     */
    public static Deck getCurrentDeck() {
        SolitaireApplication application =
                (SolitaireApplication) BaseApplication.instance;
        Resources resources =
                application.getResources();
        String defaultDeckKey =
                resources.getString(R.string.default_deck);
        String currentDeckKey =
                application.getSharedPreferences().preferences
                        .getString("card.definition.current", defaultDeckKey);

        return Deck.decks.get(currentDeckKey);
    }

    /**
     * 0 = unlocked<br/>
     * 2 = locked, is unlockable<br/>
     * -1 = selected
     * @param deck the deck to check
     * @return the status of this deck
     */
    public static int getUnlockStatus(Deck deck) {
        // Selection is checked first, so the current deck reports -1 even if it has a price and is
        // not marked unlocked.
        if (deck == getCurrentDeck()) {
            return -1; // Selected
        }

        if (deck.price == 0) {
            return 0; // unlocked
        }

        if (deck.unlockState.isUnlocked()) {
            return 0; // unlocked
        }

        // A positive CARD_ENABLED_ value is copied into unlockState, so later calls return at the
        // isUnlocked check.
        boolean unlocked = UserContextStore.getValue(
                "CARD_ENABLED_" + deck.key) > 0;
        if (unlocked) {
            deck.unlockState.markUnlocked(null);
            return 0; // unlocked
        }

        return 2; // Unlockable
    }

    /**
     * Switches to the new deck.
     *
     * @param activity the caller, for creating dialogs
     * @param newDeck selected card deck
     * @param onUnlocked run after selecting the deck,
     *                   ignored if the deck is not yet unlockable
     */
    public static void selectDeck(
            final GoogleSignInActivity activity,
            final Deck newDeck, Runnable onUnlocked) {
        // Display dialog before selecting if the deck is not unlocked
        int unlockStatus = getUnlockStatus(newDeck);
        // 0 falls through to selecting the deck. 2 only opens a dialog, and every other value
        // returns.
        switch (unlockStatus) {
            case 0: // Unlocked, select it
                break;
            case 2: // Ask user for deck unlock
                int credits = Credits.getBalance();
                // With a short balance, only a notice is shown and onUnlocked is not run.
                if (credits < newDeck.price) {
                    new AlertDialog.Builder(activity)
                            .setMessage(R.string.insufficient_credit_for_card)
                            .setPositiveButton(android.R.string.ok, null)
                            .show();
                } else {
                    DeckUnlockListener listener =
                            new DeckUnlockListener(newDeck, activity, onUnlocked);
                    Resources resources = activity.getResources();
                    // The message is formatted with the price first and then the current balance.
                    String message = resources.getString(
                            R.string.unlock_confirm_dialog,
                            newDeck.price, credits);
                    new AlertDialog.Builder(activity)
                            .setMessage(message)
                            .setNegativeButton(android.R.string.no, null)
                            .setPositiveButton(android.R.string.yes, listener)
                            .show();
                }
                return;
            // This covers -1 (already selected) and any unexpected status.
            default: // Already selected, do nothing
                return;
        }

        SolitaireApplication application =
                (SolitaireApplication) BaseApplication.instance;
        // Only unlocked decks get here. The key is stored first, then onUnlocked runs.
        application.getSharedPreferences()
                .setString("card.definition.current", newDeck.key);

        onUnlocked.run();
    }
}
