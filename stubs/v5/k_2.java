// Stand-in for Google Play Games services (not served; needs Google Play services):
// ScoreSubmissionData. The project only hands it on.
package v5;

public final class k_2 {
}
