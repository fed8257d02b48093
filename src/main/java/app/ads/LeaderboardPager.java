/*
 * Pages through a leaderboard for a list view, holding one score as lastResult and a growing
 * buffer of scores. load picks one of three stages from what is already held: with no lastResult
 * it fetches a score through RankLoader, with no buffer it loads the first page through
 * LeaderboardLoader, and otherwise it asks for more rows through LeaderboardPageLoader. Each
 * stage's callback clears loading and reports the rows it touched to the ChangeSet.
 * ScoreFetchConsumer calls load again, so the first call can run the first two stages back to
 * back.
 */
package app.ads;

import app.list.ChangeSet;

import app.log.Logs;

import app.nav.GoogleSignInActivity;

import java.util.function.Consumer;

import java.util.Objects;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScoreRef;

public class LeaderboardPager {
	public final Consumer<LeaderboardScore> resultListener;
	public final GoogleSignInActivity activity;
	private final String leaderboardId;
	private final int span;
	private final int collection;
	private final boolean forceReload;

	public LeaderboardScore lastResult;
	public LeaderboardScoreBuffer currentBuffer;
	/**
	 * Guards load against overlapping requests; set in load and cleared by every success and error
	 * callback.
	 */
	public volatile boolean loading;
	/**
	 * Turned false once a load brings no new rows; load itself never checks it.
	 */
	public boolean hasMore = true;
	/**
	 * String resource for the row's message, 0 for none; set by ScoreCountAfterLoad and
	 * ScoreErrorConsumer.
	 */
	public int errorMessageRes;

	public LeaderboardPager(GoogleSignInActivity activity, String leaderboardId, int span, int collection, boolean forceReload, Consumer<LeaderboardScore> resultListener) {
		this.activity = activity;
		this.leaderboardId = leaderboardId;
		this.span = span;
		this.collection = collection;
		this.resultListener = resultListener;
		this.forceReload = forceReload;
	}

	/// Retrieves the index score of the current buffer
	/// takes 0 as minimal value (and not 1) and returns null if the index is not in range
	public LeaderboardScore getEntry(int index) {
		return currentBuffer != null && index >= 0 && index < currentBuffer.getCount() ? new LeaderboardScoreRef(currentBuffer.rows, index) : null;
	}

	/// load the page if it's not already loading
	public void load(int position, ChangeSet changes, Runnable notify) {
		if (loading) return;
		loading = true;
		errorMessageRes = 0;

		// notify runs only after the guard passes, so a call dropped while loading notifies
		// nothing.
		notify.run();
		if (lastResult == null) {
			ScoreErrorConsumer onError = new ScoreErrorConsumer(this, changes, position);
			GamesHelper.withLeaderboardsClient(activity, new RankLoader(leaderboardId, span, collection,
			new ScoreFetchConsumer(this, position, changes),
			onError),
			onError);
			return;
		} else if (currentBuffer == null) {
			ScoreErrorConsumer onError = new ScoreErrorConsumer(this, changes, position);
			GamesHelper.withLeaderboardsClient(activity, new LeaderboardLoader(leaderboardId, span, collection, forceReload,
					new ScoreCountAfterLoad(this, changes, position),
					onError),
								   onError);
			return;
		}
		// The size before the request lets ScoreCountConsumer work out how many rows arrived.
		int count = currentBuffer.getCount();
		ScoreErrorConsumer onError = new ScoreErrorConsumer(this, changes, position);
		GamesHelper.withLeaderboardsClient(activity, new LeaderboardPageLoader(currentBuffer, 0,
			new ScoreCountConsumer(this, count, changes, position),
			onError), onError);
	}

	/// Releases the current buffer if it differs from `buffer`
	/// and keeps `buffer` as the current buffer
	public void releaseBuffer(LeaderboardScoreBuffer buffer) {
        // Skips the release when the same buffer comes back, which would otherwise free the buffer
        // about to be kept.
        if (currentBuffer != buffer && currentBuffer != null) {
            try {
				currentBuffer.release();
            } catch (Exception e) {
                // only the logger is checked, the message is not logged
                e.getMessage();
                Objects.requireNonNull(Logs.DEFAULT);
            }
        }
        currentBuffer = buffer;
    }

    /**
     * Releases whatever buffer is still held when the pager is collected, ignoring failures.
     */
    @Override
    public void finalize() throws Throwable {
        super.finalize();
        LeaderboardScoreBuffer buffer = currentBuffer;
        if (buffer != null) {
            try {
                buffer.release();
            } catch (Exception e) {
                e.getMessage();
                Objects.requireNonNull(Logs.DEFAULT);
            }
        }
    }
}
