/*
 * Predicates that decide whether a card may be taken from or placed on a pile. Most stacking rules
 * compare the moving card with the pile's top card through getLastCell and accept anything on an
 * empty pile, while the rest test the pile's size or hidden state or the card alone. Shared
 * instances are held as constants, and AllOfCondition chains several so that each must pass.
 */
package game.solitaire.logic;

import app.solitaire.game.CardSprite;
import board.SlotContainer;
import java.util.ArrayList;

public interface CardCondition {
    boolean accepts(SlotContainer pile, CardSprite card);

    /**
     * ACE_OR_HIDDEN accepts a card of column 0 on any pile, and any card at all when
     * pile.isHidden() is true.
     */
    HiddenOrRankCondition ACE_OR_HIDDEN = new HiddenOrRankCondition(0);
    HiddenOrRankCondition KING_OR_HIDDEN = new HiddenOrRankCondition(9);
    // Column 12 is the French deck's King: Klondike, which alone uses it, always plays that deck.
    HiddenOrRankCondition FRENCH_KING_OR_HIDDEN = new HiddenOrRankCondition(12);
    PileBelowFiveCondition PILE_BELOW_FIVE = new PileBelowFiveCondition(5);
    AdjacentRankCondition ADJACENT_RANK = new AdjacentRankCondition(1);
    LowRankCondition LOW_RANK_TARGET = new LowRankCondition(7);

    /**
     * Fixed answers that ignore both the pile and the card.
     */
    CardCondition
            ACCEPT_ALL = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            return true;
        }
    },
            REJECT_ALL = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            return false;
        }
    };


    /**
     * Standard stacking condition
     */
    CardCondition
            ONE_HIGHER = new CardCondition() {
        // Accepts on an empty pile; otherwise the moving card's column must be exactly one above
        // the top card's, so a top card of 4 takes a 5.
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            return last == null || card.column == last.column + 1;
        }
    },
            ONE_LOWER = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            return last == null || card.column == last.column - 1;
        }
    },
            KING_WRAP_UP = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            // Like ONE_HIGHER, but a top card of 9 also takes a 0, closing the sequence into a
            // loop.
            return last == null || card.column == last.column + 1 || last.column == 9 && card.column == 0;
        }
    },
            ACE_WRAP_DOWN = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            // Mirror of KING_WRAP_UP: a top card of 5 takes a 4, and a top card of 0 also takes a
            // 9.
            return last == null || card.column == last.column - 1 || last.column == 0 && card.column == 9;
        }
    },
            LOWER_THAN_TARGET = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            // Any strictly lower column is allowed, so a top card of 7 takes columns 0 to 6.
            return last == null || card.column < last.column;
        }
    };

    CardCondition
            SAME_SUIT = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            // Compares suit values only; an empty pile accepts any suit.
            return last == null || last.suit == card.suit;
        }
    },
            DIFFERENT_SUIT = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            return last == null || last.suit != card.suit;
        }
    },
            OPPOSITE_COLOR = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            // Suit values whose difference is odd count as opposite: 3 and 0 pass, 2 and 0 fail. A
            // negative difference such as -1 still has its low bit set in two's complement.
            return last == null || ((last.suit - card.suit) & 1) == 1;  //a bitwise mod2 will give us the alternate color
        }
    };

    CardCondition
            NOT_HIDDEN = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            return !card.isHidden();  //cards must be uncovered in order to be moved
        }
    },
            NOT_LOCKED = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            // Accepts only while the card's isFaceUp() is false; the pile is ignored.
            return !card.isFaceUp();
        }
    },
            PILE_NOT_EMPTY = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            return !pile.isEmpty();
        }
    },
            PILE_MORE_THAN_ONE = new CardCondition() {
        public boolean accepts(SlotContainer pile, CardSprite card) {
            // Looks only at the pile: with one card or none it fails, whatever is moving.
            return pile.countChildren() > 1;
        }
    };


    public static final class PileBelowFiveCondition implements CardCondition {

        public PileBelowFiveCondition(int limit) {
        }


        /**
         * The size limit is fixed here: a pile with four or fewer children accepts, and one with
         * five or more rejects.
         */
        public boolean accepts(SlotContainer pile, CardSprite card) {
            return pile.countChildren() < 5;
        }

    }

    public static final class PileAboveFourCondition implements CardCondition {

        public PileAboveFourCondition(int limit) {
        }


        public boolean accepts(SlotContainer pile, CardSprite card) {
            return pile.countChildren() > 4;
        }

    }

    public static final class HiddenOrRankCondition implements CardCondition {
        public final int rank;

        public HiddenOrRankCondition(int rank) {
            this.rank = rank;
        }

        public boolean accepts(SlotContainer pile, CardSprite card) {
            return pile.isHidden() || card.column == rank;
        }

    }

    public static final class RankEqualsCondition implements CardCondition {
        public final int rank;

        public RankEqualsCondition(int rank) {
            this.rank = rank;
        }

        public boolean accepts(SlotContainer pile, CardSprite card) {
            return card.column == rank;
        }

    }

    public static final class NotKingCondition implements CardCondition {

        public NotKingCondition(int rank) {
        }

        public boolean accepts(SlotContainer pile, CardSprite card) {
            // Rejects only column 9, whatever the pile holds.
            return card.column != 9;
        }

    }

    public static final class NoSameSuitCondition implements CardCondition {
        /**
         * Starts empty with the given capacity; the owner fills it with the piles whose first
         * cards are compared.
         */
        public final ArrayList<SlotContainer> piles;

        public NoSameSuitCondition(int size) {
            piles = new ArrayList<SlotContainer>(size);
        }

        public boolean accepts(SlotContainer pile, CardSprite card) {
            // Rejects when any listed pile's first child already has the card's suit. Empty piles
            // are skipped, and an empty list accepts every card. The pile argument is not
            // consulted.
            for (SlotContainer s : piles) {
                CardSprite cell = s.getFirstChildCell();
                if (cell != null && cell.suit == card.suit)
                    return false;
            }
            return true;
        }


    }

    public static final class LowRankCondition implements CardCondition {
        public LowRankCondition(int rank) {
        }

        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            // Tests the pile's top card, not the moving one. Unlike the stacking rules it rejects
            // an empty pile: a top card of 6 accepts and one of 7 does not.
            return last != null && last.column < 7;
        }


    }

    public static final class AdjacentRankCondition implements CardCondition {
        public AdjacentRankCondition(int rank) {
        }

        public boolean accepts(SlotContainer pile, CardSprite card) {
            CardSprite last = pile.getLastCell();
            // Steps either way count, so a top card of 5 takes a 4 or a 6.
            return last == null || java.lang.Math.abs(last.column - card.column) == 1;
        }

    }

    public static final class AllOfCondition implements CardCondition {
        public final CardCondition[] conditions;

        public AllOfCondition(CardCondition... list) {
            conditions = list;
        }

        /**
         * Checked in array order, stopping at the first refusal so later conditions are not
         * evaluated; an empty list accepts everything.
         */
        public boolean accepts(SlotContainer pile, CardSprite card) {
            for (CardCondition c : conditions)
                if (!c.accepts(pile, card))
                    return false;
            return true;
        }

    }
}
