// Stand-in for Google Play Games services (not served; needs Google Play services):
// LeaderboardScore.
package v5;

public interface e_2 {
    /** freeze */
    e_2 a1();

    /** raw score */
    long Q0();

    /** rank, 1 for the best */
    long getRank();

    String getDisplayRank();

    /** whether the data is valid */
    boolean r0();

    /** rank, -1 when the player is not listed */
    long T0();

    /** holder display name */
    String u0();

    String getScoreHolderIconImageUrl();

    /** the score holder */
    r5.i_2 getLevel();

    String getHolderName();

    String getDisplayScore();
}
