package games;

/**
 * The score of a player who has none on the leaderboard (status 26504): not listed, rank -1.
 */
public final class EmptyResult implements v5.e_2 {
    public static final EmptyResult VALUE = new EmptyResult();

    @Override
    public v5.e_2 a1() {
        return this;
    }

    @Override
    public long Q0() {
        return 0;
    }

    @Override
    public long getRank() {
        return -1;
    }

    @Override
    public String getDisplayRank() {
        return null;
    }

    @Override
    public boolean r0() {
        return true;
    }

    @Override
    public long T0() {
        return -1;
    }

    @Override
    public String u0() {
        return null;
    }

    @Override
    public String getScoreHolderIconImageUrl() {
        return null;
    }

    @Override
    public r5.i_2 getLevel() {
        return null;
    }

    @Override
    public String getHolderName() {
        return null;
    }

    @Override
    public String getDisplayScore() {
        return null;
    }
}
