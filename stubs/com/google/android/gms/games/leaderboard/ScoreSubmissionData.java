// Stand-in for Google Play Games services (not served; needs Google Play services):
// ScoreSubmissionData. The project only hands it on.
package com.google.android.gms.games.leaderboard;

public final class ScoreSubmissionData {
}
