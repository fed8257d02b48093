package app.solitaire.game;

import app.cards.BaseLayout;
import app.cards.FrenchLayout;
import app.cards.GenoveseCardSet;
import app.cards.NeapolitanCardSet;
import app.cards.PiacentineDeck;
import app.cards.PiemontesiDeck;
import app.cards.SicilianDeck;
import app.cards.TrevisanDeck;
import app.ads.UserContextStore;

import android.app.Activity;

import it.garromex.game.solitaire.R;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The card decks, keyed by the name of their folder in the assets. Also called DeckType and
 * CardType.
 */
public enum Deck {
    NAPOLETANE("napoletane", "Napoletane", 0, NeapolitanCardSet::new, R.raw.deck_napoletane),
    PIACENTINE("piacentine", "Piacentine", 500, PiacentineDeck::new, R.raw.deck_piacentine),
    SICILIANE("siciliane", "Siciliane", 500, SicilianDeck::new, R.raw.deck_siciliane),
    TREVISANE("trevisane", "Trevisane", 500, TrevisanDeck::new, R.raw.deck_trevisane),
    GENOVESI("genovesi", "Genovesi", 500, GenoveseCardSet::new, R.raw.deck_genovesi),
    PIEMONTESI("piemontesi", "Piemontesi", 500, PiemontesiDeck::new, R.raw.deck_piemontesi),
    FRENCH("french", "Francesi", 0, FrenchLayout::new, R.raw.deck_french);

    public static final Map<String, Deck> decks = new HashMap<>();

    static {
        for (Deck deck : values()) {
            decks.put(deck.key, deck);
        }
    }

    public final String key;
    public final String name;
    public final int price;
    public final Supplier<BaseLayout> layout;
    public final UnlockState unlockState = new UnlockState();
    /** The name on the deck's page, the price unlock_card shows and the page's raw HTML. */
    public final String title, unlockLabel;
    public final int assetRes;

    Deck(String key, String name, int price, Supplier<BaseLayout> layout, int assetRes) {
        this.key = key;
        this.name = name;
        this.price = price;
        this.layout = layout;
        this.title = name;
        this.unlockLabel = String.valueOf(price);
        this.assetRes = assetRes;
    }

    /**
     * A new layout of the deck's cards.
     */
    public BaseLayout createLayout() {
        return layout.get();
    }

    /**
     * Whether the player has unlocked the deck. The unlock is kept in the user context as
     * CARD_ENABLED_ plus the key, so it follows the player's account.
     */
    public final class UnlockState {
        boolean unlocked;

        public boolean isUnlocked() {
            return unlocked;
        }

        /**
         * Without an activity the unlock is only noted here, as when it was read from the user
         * context.
         */
        public void markUnlocked(Activity activity) {
            if (activity != null && !unlocked) {
                UserContextStore.setValue("CARD_ENABLED_" + key, 1);
            }
            unlocked = true;
        }
    }
}
