package app.solitaire.game;

import android.content.DialogInterface;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.UserContextStore;
import app.main.BaseApplication;
import app.nav.GoogleSignInActivity;
import wallet.Credits;

/**
 * Listener that unlocks and selects a deck.
 */
public class DeckUnlockListener
        implements DialogInterface.OnClickListener {
    public final Deck deck;
    public final GoogleSignInActivity activity;
    public final Runnable onUnlocked;

    public DeckUnlockListener(Deck deck,
                              GoogleSignInActivity activity,
                              Runnable onUnlocked) {
        this.deck = deck;
        this.activity = activity;
        this.onUnlocked = onUnlocked;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The balance is checked again at click time, because it can change while the dialog is
        // open.
        int prevCredits = Credits.getBalance();
        if (prevCredits >= deck.price) {
            // The charge is made by adding the negative price. If the balance is short, nothing is
            // charged and nothing is unlocked.
            UserContextStore.setValue(
                    "USER_CREDIT", -deck.price);
            deck.unlockState.markUnlocked(activity);

            // Log the unlock
            Bundle params = new Bundle();
            params.putString("deck", deck.name);
            params.putLong("credits_before", prevCredits);
            FirebaseAnalytics.getInstance(BaseApplication.instance)
                    .logEvent("solitaire_unlock_deck", params);

            // The deck is now unlocked, so selectDeck takes its case 0 path. That path stores the
            // deck as current and then runs onUnlocked.
            DeckManager.selectDeck(activity, deck, onUnlocked);
        }
    }
}
