// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardScoreRef, one row of a score buffer.
package v5;

import java.util.List;

public final class h_2 implements e_2 {
    private final long rank;
    private final long score;
    private final r5.i_2 holder;

    public h_2(long rank, long score, r5.i_2 holder) {
        this.rank = rank;
        this.score = score;
        this.holder = holder;
    }

    /** the row at index of a buffer's rows */
    public h_2(List<h_2> rows, int index) {
        this(rows.get(index).rank, rows.get(index).score, rows.get(index).holder);
    }

    @Override
    public e_2 a1() {
        return this;
    }

    @Override
    public long Q0() {
        return score;
    }

    @Override
    public long getRank() {
        return rank;
    }

    @Override
    public String getDisplayRank() {
        long lastTwo = rank % 100;
        String suffix = lastTwo >= 11 && lastTwo <= 13 ? "th"
                : rank % 10 == 1 ? "st" : rank % 10 == 2 ? "nd" : rank % 10 == 3 ? "rd" : "th";
        return rank + suffix;
    }

    @Override
    public boolean r0() {
        return true;
    }

    @Override
    public long T0() {
        return rank;
    }

    @Override
    public String u0() {
        return holder.s();
    }

    @Override
    public String getScoreHolderIconImageUrl() {
        return holder.getIconImageUrl();
    }

    @Override
    public r5.i_2 getLevel() {
        return holder;
    }

    @Override
    public String getHolderName() {
        return holder.s();
    }

    @Override
    public String getDisplayScore() {
        return Long.toString(score);
    }
}
