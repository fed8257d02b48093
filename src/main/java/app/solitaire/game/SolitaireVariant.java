/*
 * Keeps a registry of solitaire variants. Each concrete subclass passes its id, name, per-variant
 * identifier, rules resource, engine class, level and probability to the base constructor, which
 * records the instance in the shared static variantsById map. The subclass then fetches its
 * achievement entries from AchievementRegistry and fills in icon, tie-break order and localized
 * texts. The nineteen variants are built by static fields when the class first initializes, so
 * forId finds ids "1" through "19" from then on. Starred state lives in the application's settings
 * under a per-variant key, and the deck comes from DeckManager unless a variant fixes it to
 * Deck.FRENCH.
 */
package app.solitaire.game;

import app.ads.AchievementRegistry;
import app.ads.AchievementEntry;
import app.main.BaseApplication;

import it.garromex.game.engine.AvantiIndietro;
import it.garromex.game.engine.ChiodoScacciaChiodo;
import it.garromex.game.engine.Coprisette;
import it.garromex.game.engine.Dispettoso;
import it.garromex.game.engine.DueADue;
import it.garromex.game.engine.Edvige;
import it.garromex.game.engine.IlBidone;
import it.garromex.game.engine.IlCalcolo;
import it.garromex.game.engine.Klondike;
import it.garromex.game.engine.LaCoppia;
import it.garromex.game.engine.LaCroce;
import it.garromex.game.engine.LaFrancese;
import it.garromex.game.engine.LaRiunione;
import it.garromex.game.engine.Napoleone;
import it.garromex.game.engine.NonnoAntonio;
import it.garromex.game.engine.Piramide;
import it.garromex.game.engine.QuadratoDelNove;
import it.garromex.game.engine.SolitaireEngine;
import it.garromex.game.engine.Tiramisu;
import it.garromex.game.engine.TreATre;
import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.SolitaireApplication;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Generic meta-information on a solitaire variant.
 *
 */

public abstract class SolitaireVariant
{
    public static final HashMap<String, SolitaireVariant> variantsById;

    static {
        // Static initializers run in textual order, so this block must stay above the static
        // variant fields further down: each of their constructors puts into this map and would hit
        // a null map if the assignment came later. HashMap rounds a requested capacity of 18 up to
        // a table of 32 with a resize threshold of 24, so the 19 registered variants fit without
        // rehashing.
        variantsById = new HashMap<>(18);
    }

    /**
     * Formats a string resource through the application's Resources, substituting formatArgs into
     * its placeholders; the variant constructors call it with displayName. If
     * BaseApplication.instance is null it returns null instead of throwing, so a variant built
     * before the application exists gets null achievement names and descriptions.
     */
    public static String resolveString(int resId, Object... formatArgs) {
        SolitaireApplication sa;

        sa = (SolitaireApplication) BaseApplication.instance;
        return sa == null ? null : sa.getResources().getString(resId, formatArgs);
    }

    /**
     * Looks up a registered variant by its string id, e.g. forId("13") gives klondike, while an
     * unregistered id such as "0" or "013" gives null. The first call also initializes the class,
     * which builds and registers every variant below.
     */
    public static SolitaireVariant forId(String variantId) {
        return variantsById.get(variantId);
    }

    /**
     * Raw resource holding the variant's rules; in every variant here it is R.raw.solitaire_N
     * where N equals variantId.
     */
    public final int rulesResId;
    /** Variation ID, key of variantsById */
    public final String variantId;
    /**
     * Name shown to the player; it is also the format argument of each achievement text and what
     * toString returns.
     */
    public final String displayName;
    /**
     * Per-variant identifier supplied by the subclass; the constructor copies it unchanged into
     * scoreboardId.
     */
    public final String externalId;
    /** The leaderboard of the variant's best score: externalId. */
    public final String scoreboardId;
    /**
     * Engine type that plays this variant; it is only stored here and never instantiated by this
     * class.
     */
    public final Class<? extends SolitaireEngine> engineClass;
    /** Difficulty level, from 1 to 5; a win earns level times CREDITS_PER_LEVEL */
    public final byte level;
    /**
     * Stored exactly as given; across the variants here it ranges from 0.0547f (Il Quadrato Dei
     * Nove) to 0.5f (Due a Due).
     */
    public final float probability;
    /** Achievements for this variation */
    public final ArrayList<AchievementEntry> achievements = new ArrayList<>(2);
    /** The one level achievement */
    public AchievementEntry achievement;

    /**
     * By default the deck follows the user's current choice from DeckManager; Klondike, Avanti e
     * Indietro and Il Calcolo override this to return Deck.FRENCH.
     */
    public Deck getDeckType() {
        return DeckManager.getCurrentDeck();
    }

    /**
     * Has been starred by the user
     */
    public final boolean isStarred() {
        SolitaireApplication sa;

        sa = (SolitaireApplication) BaseApplication.instance;
        // The key joins a fixed prefix with variantId, e.g. "SOLITAIRE_STAR_13" for Klondike, so
        // each variant has its own flag and setStarred must build the identical key. Unlike
        // resolveString, this requires BaseApplication.instance to be set.
        return sa.getSettings().getBoolean("SOLITAIRE_STAR_" + variantId);
    }

    public final void setStarred(boolean value) {
        SolitaireApplication sa;

        sa = (SolitaireApplication) BaseApplication.instance;
        // Writes under the same key isStarred reads, so a later isStarred() returns value.
        sa.getSettings().setBoolean("SOLITAIRE_STAR_" + variantId, value);
    }

    /**
     * Runs before the subclass body, so displayName is already set when the subclass formats its
     * achievement texts. Registration happens here, which means merely constructing a variant adds
     * it to variantsById.
     */
    public SolitaireVariant(String variantId, String displayName, String externalId, int rulesResId,
                     Class<? extends SolitaireEngine> engine, int level, float probability) {
        SolitaireVariant previous;

        this.variantId = variantId;
        this.displayName = displayName;
        this.externalId = externalId;
        this.scoreboardId = externalId;
        this.engineClass = engine;
        // Narrowing to byte keeps the low eight bits; the levels passed by the variants here are
        // 1, 2, 3 or 5, which fit unchanged.
        this.level = (byte) level;
        this.probability = probability;
        this.rulesResId = rulesResId;
        // put returns whatever variant was already stored under this id. A second variant with the
        // same id throws, and because variants are built in static initializers that failure
        // surfaces as an ExceptionInInitializerError and leaves the class unusable. The new
        // variant has already replaced the old one in the map when the exception is thrown.
        previous = variantsById.put(variantId, this);
        if (previous != null)
            throw new RuntimeException("Card definition " + variantId + " already associated to " + previous.displayName);
    }

    /**
     * Lets a variant stand directly where text is expected; string concatenation with klondike
     * yields "Klondike".
     */
    public final @Override
    String toString() {
        return displayName;
    }

    /**
     * Variant "1" has three achievements in list order: the general one with tieBreak 0, the hell
     * one with 2 and the move one with 3. The last two are also kept in their own fields for
     * direct access.
     */
    public static final class NonnoAntonioVariant extends SolitaireVariant {
      public final AchievementEntry hellAchievement;
      public final AchievementEntry moveAchievement;

        public NonnoAntonioVariant() {
            super("1", "Nonno Antonio", "CgkI_LKoyJ0GEAIQDw", R.raw.solitaire_1, NonnoAntonio.class, 1, 0.1218f);
            AchievementEntry entry;

            // The entry returned by AchievementRegistry is modified in place. Its texts are formatted
            // with displayName, so one set of string resources serves every variant.
            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQEw");
            // tieBreak 0 marks the general achievement; the hell and move entries use 2 and 3, and
            // no variant here uses 1.
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_nonno_antonio;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            // The chained assignment stores the entry in achievement and appends it, so in every
            // variant achievements.get(0) is the same object as achievement.
            achievements.add(achievement = entry);
            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQJw");
            entry.tieBreak = 2;
            entry.iconRes = R.drawable.achievement_badge_senza_pozzo;
            entry.setName(resolveString(R.string.achievements_hell_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_hell_description, displayName));
            achievements.add(hellAchievement= entry);

            // A third entry grows achievements past its initial capacity of 2; ArrayList resizes
            // on its own.
            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQLw");
            entry.tieBreak = 3;
            entry.iconRes = R.drawable.achievement_badge_no_move;
            entry.setName(resolveString(R.string.achievements_move_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_move_description, displayName));
            achievements.add(moveAchievement = entry);
        }
    }

    /**
     * Creating this instance in a static field is what registers variant "1"; the constructors run
     * in the order of these fields, from "1" to "19".
     */
    public final static NonnoAntonioVariant nonnoAntonio = new NonnoAntonioVariant();

    /**
     * Variant "2" follows the same pattern as Nonno Antonio: the same three achievement kinds and
     * tie-breaks, the shared no-move and senza-pozzo badges, and its own badge only for the
     * general achievement.
     */
    public static final class LaFranceseVariant extends SolitaireVariant {
        public final AchievementEntry hellAchievement;
        public final AchievementEntry moveAchievement;

        public LaFranceseVariant() {
            super("2", "La Francese", "CgkI_LKoyJ0GEAIQDQ", R.raw.solitaire_2, LaFrancese.class, 1, 0.0757f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQFA");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_francese;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQKA");
            entry.tieBreak = 2;
            entry.iconRes = R.drawable.achievement_badge_senza_pozzo;
            entry.setName(resolveString(R.string.achievements_hell_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_hell_description, displayName));
            achievements.add(hellAchievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQMA");
            entry.tieBreak = 3;
            entry.iconRes = R.drawable.achievement_badge_no_move;
            entry.setName(resolveString(R.string.achievements_move_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_move_description, displayName));
            achievements.add(moveAchievement = entry);
        }
    }

    public final static LaFranceseVariant laFrancese = new LaFranceseVariant();

    /**
     * Variant "3", level 5, has just the general achievement, so achievements holds one entry.
     */
    public static final class QuadratoDelNoveVariant extends SolitaireVariant {
        public QuadratoDelNoveVariant() {
            super("3", "Il Quadrato Dei Nove", "CgkI_LKoyJ0GEAIQCQ", R.raw.solitaire_3, QuadratoDelNove.class, 5, 0.0547f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQFQ");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_quadrato;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    /**
     * Private and not read in this class; the field exists so the constructor runs and registers
     * the variant, which other code reaches with forId("3").
     */
    private final static QuadratoDelNoveVariant quadratoDelNove = new QuadratoDelNoveVariant();

    /**
     * Variant "4" has the general and move achievements but no hell one; its move entry keeps
     * tieBreak 3 even though it is the second of two.
     */
    public static final class IlBidoneVariant extends SolitaireVariant {
        public final AchievementEntry moveAchievement;

        public IlBidoneVariant() {
            super("4", "Il Bidone", "CgkI_LKoyJ0GEAIQBg", R.raw.solitaire_4, IlBidone.class, 3, 0.2535f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQFg");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_bidone;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQMQ");
            entry.tieBreak = 3;
            entry.iconRes = R.drawable.achievement_badge_no_move;
            entry.setName(resolveString(R.string.achievements_move_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_move_description, displayName));
            achievements.add(moveAchievement = entry);
        }
    }

    public final static IlBidoneVariant ilBidone = new IlBidoneVariant();

    /**
     * Variant "5" carries all three achievement kinds, like variants "1" and "2".
     */
    public static final class LaCroceVariant extends SolitaireVariant {
        public final AchievementEntry hellAchievement;
        public final AchievementEntry moveAchievement;

        public LaCroceVariant() {
            super("5", "La Croce", "CgkI_LKoyJ0GEAIQDA", R.raw.solitaire_5, LaCroce.class, 1, 0.1424f);
                AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQFw");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_croce;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQKQ");
            entry.tieBreak = 2;
            entry.iconRes = R.drawable.achievement_badge_senza_pozzo;
            entry.setName(resolveString(R.string.achievements_hell_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_hell_description, displayName));
            achievements.add(hellAchievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQMg");
            entry.tieBreak = 3;
            entry.iconRes = R.drawable.achievement_badge_no_move;
            entry.setName(resolveString(R.string.achievements_move_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_move_description, displayName));
            achievements.add(moveAchievement = entry);
        }
    }

    public final static LaCroceVariant laCroce = new LaCroceVariant();

    /**
     * Variant "6" has the general and hell achievements only; no move achievement is registered
     * for it.
     */
    public static final class PiramideVariant extends SolitaireVariant {
        public final AchievementEntry hellAchievement;

        public PiramideVariant() {
            super("6", "Piramide", "CgkI_LKoyJ0GEAIQEA", R.raw.solitaire_6, Piramide.class, 1, 0.2247f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQGA");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_piramide;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQKg");
            entry.tieBreak = 2;
            entry.iconRes = R.drawable.achievement_badge_senza_pozzo;
            entry.setName(resolveString(R.string.achievements_hell_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_hell_description, displayName));
            achievements.add(hellAchievement = entry);
        }
    }

    public final static PiramideVariant piramide = new PiramideVariant();

    /**
     * Variant "7", level 2, has a single general achievement.
     */
    public static final class NapoleoneVariant extends SolitaireVariant {
        public NapoleoneVariant() {
            super("7", "Napoleone", "CgkI_LKoyJ0GEAIQDg", R.raw.solitaire_7, Napoleone.class, 2, 0.264f);
                AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQGQ");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_napoleon;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    /**
     * Held only to trigger registration, like the other private instance fields; reach it through
     * forId("7").
     */
    private final static NapoleoneVariant napoleone = new NapoleoneVariant();

    /**
     * Variant "8" has a single general achievement.
     */
    public static final class LaCoppiaVariant extends SolitaireVariant {
        public LaCoppiaVariant() {
            super("8", "La Coppia", "CgkI_LKoyJ0GEAIQCw", R.raw.solitaire_8, LaCoppia.class, 1, 0.1781f);
                AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQGg");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_coppia;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    private final static LaCoppiaVariant laCoppia = new LaCoppiaVariant();

    /**
     * Variant "9" has a single general achievement and the largest probability after Due a Due,
     * 0.4069f.
     */
    public static final class CoprisetteVariant extends SolitaireVariant {
        public CoprisetteVariant() {
            super("9", "Coprisette", "CgkI_LKoyJ0GEAIQAw", R.raw.solitaire_9, Coprisette.class, 1, 0.4069f);
                AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQGw");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_coprisette;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    private final static CoprisetteVariant coprisette = new CoprisetteVariant();

    /**
     * Variant "10", level 5, has a single general achievement.
     */
    public static final class DueADueVariant extends SolitaireVariant {
        public DueADueVariant() {
            super("10", "Due a Due", "CgkI_LKoyJ0GEAIQBA", R.raw.solitaire_10, DueADue.class, 5, 0.5f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQHA");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_due;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    private final static DueADueVariant dueADue = new DueADueVariant();

    /**
     * Variant "11" carries all three achievement kinds.
     */
    public static final class DispettosoVariant extends SolitaireVariant {
        public final AchievementEntry hellAchievement;
        public final AchievementEntry moveAchievement;

        public DispettosoVariant() {
            super("11", "Il Dispettoso", "CgkI_LKoyJ0GEAIQCA", R.raw.solitaire_11, Dispettoso.class, 1, 0.198f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQHQ");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_dispettoso;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQKw");
            entry.tieBreak = 2;
            entry.iconRes = R.drawable.achievement_badge_senza_pozzo;
            entry.setName(resolveString(R.string.achievements_hell_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_hell_description, displayName));
            achievements.add(hellAchievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQMw");
            entry.tieBreak = 3;
            entry.iconRes = R.drawable.achievement_badge_no_move;
            entry.setName(resolveString(R.string.achievements_move_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_move_description, displayName));
            achievements.add(moveAchievement = entry);
        }
    }

    public final static DispettosoVariant dispettoso = new DispettosoVariant();

    /**
     * Variant "12", level 2, has the general and hell achievements, like Piramide.
     */
    public static final class TreATreVariant extends SolitaireVariant {
        public final AchievementEntry hellAchievement;

        public TreATreVariant() {
            super("12", "Tre a Tre", "CgkI_LKoyJ0GEAIQEQ", R.raw.solitaire_12, TreATre.class, 2, 0.173f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQEg");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_tre;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQLA");
            entry.tieBreak = 2;
            entry.iconRes = R.drawable.achievement_badge_senza_pozzo;
            entry.setName(resolveString(R.string.achievements_hell_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_hell_description, displayName));
            achievements.add(hellAchievement = entry);
        }
    }

    public final static TreATreVariant treATre = new TreATreVariant();

    /**
     * Variant "13" carries all three achievement kinds and overrides the default deck choice.
     */
    public static final class KlondikeVariant extends SolitaireVariant {
        public final AchievementEntry hellAchievement;
        public final AchievementEntry moveAchievement;

        public KlondikeVariant() {
            super("13", "Klondike", "CgkI_LKoyJ0GEAIQCg", R.raw.solitaire_13, Klondike.class, 1, 0.2058f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQHg");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_klondike;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQLQ");
            entry.tieBreak = 2;
            entry.iconRes = R.drawable.achievement_badge_senza_pozzo;
            entry.setName(resolveString(R.string.achievements_hell_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_hell_description, displayName));
            achievements.add(hellAchievement = entry);

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQNA");
            entry.tieBreak = 3;
            entry.iconRes = R.drawable.achievement_badge_no_move;
            entry.setName(resolveString(R.string.achievements_move_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_move_description, displayName));
            achievements.add(moveAchievement = entry);
        }

        @Override
        public Deck getDeckType() {
            // Always Deck.FRENCH, so this variant uses that deck whatever DeckManager currently
            // holds.
            return Deck.FRENCH;
        }
    }

    public final static KlondikeVariant klondike = new KlondikeVariant();

    /**
     * Variant "14", level 2, has one achievement and also fixes its deck to Deck.FRENCH.
     */
    public static final class AvantiIndietroVariant extends SolitaireVariant {
        public AvantiIndietroVariant() {
            super("14", "Avanti e Indietro", "CgkI_LKoyJ0GEAIQAg", R.raw.solitaire_14, AvantiIndietro.class, 2, 0.0732f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQHw");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_up_down;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }

        @Override
        public Deck getDeckType() {
            return Deck.FRENCH;
        }
    }

    private final static AvantiIndietroVariant avantiIndietro = new AvantiIndietroVariant();

    /**
     * Variant "15" has one achievement and fixes its deck to Deck.FRENCH.
     */
    public static final class IlCalcoloVariant extends SolitaireVariant {
        public IlCalcoloVariant() {
            super("15", "Il Calcolo", "CgkI_LKoyJ0GEAIQBw", R.raw.solitaire_15, IlCalcolo.class, 1, 0.2034f);
                AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQIA");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_calcolo;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }

        @Override
        public Deck getDeckType() {
            return Deck.FRENCH;
        }
    }

    private final static IlCalcoloVariant ilCalcolo = new IlCalcoloVariant();

    /**
     * Variant "16", level 2, has a single general achievement.
     */
    public static final class EdvigeVariant extends SolitaireVariant {
        public EdvigeVariant() {
            super("16", "Edvige", "CgkI_LKoyJ0GEAIQBQ", R.raw.solitaire_16, Edvige.class, 2, 0.2549f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQIQ");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_edvige;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    private final static EdvigeVariant edvige = new EdvigeVariant();

    /**
     * Variant "17", level 5, has a single general achievement.
     */
    public static final class ChiodoScacciaChiodoVariant extends SolitaireVariant {
        public ChiodoScacciaChiodoVariant() {
            super("17", "Chiodo Scaccia Chiodo", "CgkI_LKoyJ0GEAIQNQ", R.raw.solitaire_17, ChiodoScacciaChiodo.class, 5, 0.2398f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQNg");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_nails;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    private final static ChiodoScacciaChiodoVariant chiodoScacciaChiodo = new ChiodoScacciaChiodoVariant();

    /**
     * Variant "18" has a single general achievement.
     */
    public static final class LaRiunioneVariant extends SolitaireVariant {
        public LaRiunioneVariant() {
            super("18", "La Riunione", "CgkI_LKoyJ0GEAIQNw", R.raw.solitaire_18, LaRiunione.class, 1, 0.1681f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQOA");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_riunione;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    private final static LaRiunioneVariant laRiunione = new LaRiunioneVariant();

    /**
     * Variant "19" has a single general achievement.
     */
    public static final class TiramisuVariant extends SolitaireVariant {
        public TiramisuVariant() {
            super("19", "Tiramisu", "CgkI_LKoyJ0GEAIQOg", R.raw.solitaire_19, Tiramisu.class, 1, 0.3035f);
            AchievementEntry entry;

            entry = AchievementRegistry.getAchievement("CgkI_LKoyJ0GEAIQOw");
            entry.tieBreak = 0;
            entry.iconRes = R.drawable.achievement_badge_tiramisu;
            entry.setName(resolveString(R.string.achievements_one_name, displayName));
            entry.setDescription(resolveString(R.string.achievements_one_description, displayName));
            achievements.add(achievement = entry);
        }
    }

    /**
     * Last static field: once it initializes, variantsById holds all 19 variants.
     */
    private final static TiramisuVariant tiramisu = new TiramisuVariant();

}
