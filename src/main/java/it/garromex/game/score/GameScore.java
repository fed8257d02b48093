/*
 * Keeps a running total score together with one counter per score category, where each counter's
 * score is its count times the category value. Every counter increase goes through addScore, which
 * updates the total and notifies the single listener. That listener is transient, so after
 * deserialization it stays null until setScoreListener is called again. save writes a row of
 * id/count pairs for the non-zero counters. load rebuilds counts and total from such a row,
 * folding a lone legacy value or unknown ids into a fallback category worth 1 per count.
 */
package it.garromex.game.score;

import it.garromex.game.solitaire.R;

import game.solitaire.GameStateStore;
import game.solitaire.IntListWriter;
import game.solitaire.IntMatrixReader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class GameScore implements GameStateStore, Serializable, Iterable<GameScore.ScoreCounter> {
    private static final long serialVersionUID = 3739541930595869847L;

    public static final int TIME_CATEGORY_ID = 101;
    /**
     * Fallback category with id 100, value 1 and not mandatory; it absorbs legacy single values
     * and unrecognized ids during load, so their counts add to the total one for one.
     */
    private static final ScoreCategory BACKWARD_COMPATIBILITY_CATEGORY = new ScoreCategory(100, R.string.score_backward_compatibility, 1, false);

    public interface ScoreChangeListener {
        public abstract void onScoreChanged(int newScore);
    }

    public final class ScoreCounter implements Serializable, Comparable<ScoreCounter> {
        private static final long serialVersionUID = -9102777028259064781L;

        public final ScoreCategory category;
        private int count = 0;

        public ScoreCounter(ScoreCategory category) {
            this.category = category;
        }

        public int getCount() {
            return this.count;
        }

        public int getScore() {
            return this.count * this.category.value;
        }

        /**
         * Adds a sign only where getScore's text lacks one: count 0 and value -5 give "-0", count
         * 0 and value 5 give "+0", and count 3 and value 2 give "+6". Count 3 and value -2 give
         * "-6", with the minus coming from the number itself.
         */
        public String getScoreAsString() {
            final StringBuilder score = new StringBuilder();
            if (this.count == 0) score.append(this.category.value < 0 ? '-' : '+');
            else if (this.category.value > 0) score.append('+');
            return score.append(getScore()).toString();
        }

        public void increase() {
            ++this.count;
            GameScore.this.addScore(this.category.value);
        }

        public void increase(int n) {
            this.count += n;
            GameScore.this.addScore(n * this.category.value);
        }

        public boolean isVisible() {
            return this.category.isMandatory || this.count != 0;
        }

        @Override
        public int compareTo(ScoreCounter other) {
            return this.category.compareTo(other.category);
        }
    }

    private final ArrayList<ScoreCounter> counters = new ArrayList<ScoreCounter>(10);
    private int score = 0;
    private transient ScoreChangeListener scoreChangeListener;

    /**
     * Returns the registered counter only when its category is the very same instance, compared by
     * reference; a different instance with the same id throws AssertionError, so each id must map
     * to one shared ScoreCategory object.
     */
    public ScoreCounter createCounter(ScoreCategory category) {
        ScoreCounter counter = getCounterByCategoryId(category.id);
        if (counter == null) this.counters.add(counter = new ScoreCounter(category));
        else if (counter.category != category) {
            throw new AssertionError("Duplicated id " + category.id);
        }
        return counter;
    }

    public ScoreCounter getCounterByCategoryId(final int categoryId) {
        for (ScoreCounter counter : this.counters) {
            if (categoryId == counter.category.id) return counter;
        }

        return null;
    }

    public final int getScore() {
        return this.score;
    }

    public String getScoreAsString() {
        return String.valueOf(this.score);
    }

    /**
     * Adds whole seconds to the time counter rather than setting it, so each call adds again; for
     * example, 65400 ms adds 65. Nothing happens when no counter uses TIME_CATEGORY_ID.
     */
    public void setElapsedTime(long elapsed) {
        final ScoreCounter scoreCounter = getCounterByCategoryId(TIME_CATEGORY_ID);
        if (scoreCounter != null) {
            scoreCounter.increase((int) (elapsed / 1000));
        }
    }

    /**
     * Pushes the current total at once, so a newly attached display shows the score without
     * waiting for the next change.
     */
    public final void setScoreListener(ScoreChangeListener listener) {
        this.scoreChangeListener = listener;
        if (listener != null) listener.onScoreChanged(this.score);
    }

    private void addScore(int n) {
        final int newScore = this.score += n;
        if (this.scoreChangeListener != null) {
            this.scoreChangeListener.onScoreChanged(newScore);
        }
    }

    @Override
    public Iterator<ScoreCounter> iterator() {
        return this.counters.iterator();
    }

    public GameScore sort() {
        Collections.sort(this.counters);
        return this;
    }

    @Override
    public void load(IntMatrixReader in) {
        // nCol is one less than the current row's length. A value of exactly 1 is read as a single
        // legacy value; anything else is read as id/count pairs, so nCol 4 gives two pairs, with i
        // reading 0 and 1, then 2 and 3.
        final int nCol = in.values[in.rowIndex].length - 1;
        switch (nCol) {
            case 1:
                createCounter(BACKWARD_COMPATIBILITY_CATEGORY).increase(in.getValueAt(0));
                break;
            default:
                for (int i = 0; i < nCol;) {
                    final ScoreCounter counter = this.getCounterByCategoryId(in.getValueAt(i++));
                    final int n = in.getValueAt(i++);
                    // Unknown ids land in the fallback counter, adding n to both its count and the
                    // total because its value is 1. Known ids have their count replaced, not added
                    // to, while the total grows by n times the category value.
                    if (counter == null) {
                        final ScoreCounter unknown = createCounter(BACKWARD_COMPATIBILITY_CATEGORY);
                        unknown.count += n;
                        this.score += n;
                    } else {
                        this.score += (counter.count = n) * counter.category.value;
                    }
                }
        }

        // The listener is told once after the whole row, because the updates above change count
        // and score directly instead of going through addScore.
        if (this.scoreChangeListener != null) this.scoreChangeListener.onScoreChanged(this.score);
    }

    @Override
    public void save(int boardId, IntListWriter out) {
        // Counters with a zero count are left out, so after the board id the row holds only pairs
        // of category id and count.
        out.appendRow(boardId);
        for (ScoreCounter counter : this.counters) {
            if (counter.count != 0) {
                out.appendColumn(counter.category.id);
                out.appendColumn(counter.count);
            }
        }
    }

    public static final class ScoreCategory implements Serializable, Comparable<ScoreCategory> {
        private static final long serialVersionUID = 2627827010117130344L;

        public final int id;
        public final int description;
        public final int value;
        public final boolean isMandatory;

        public ScoreCategory(int id, int description, int value) {
        	this(id, description, value, false);
        }

        public ScoreCategory(int id, int description, int value, boolean isMandatory) {
            this.id = id;
            this.description = description;
            this.value = value;
            this.isMandatory = isMandatory;
        }

        public String getScoreAsString() {
            final StringBuilder score = new StringBuilder();
            if (this.value > 0) score.append("+");
            return score.append(this.value).toString();
        }

        @Override
        public int compareTo(ScoreCategory other) {
            // Subtracting ids orders categories by ascending id, which is the order sort() leaves
            // the counters in.
            return this.id - other.id;
        }
    }

}
