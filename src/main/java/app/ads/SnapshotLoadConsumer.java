/*
 * Dispatches on kind. With kind 0 the target is a Snapshot and the received value a
 * SnapshotsClient. It commits and closes the snapshot with an empty metadata change, ignores
 * success and sends any failure to Telemetry.logApiError. With any other kind the target is a
 * LongConsumer and receives the raw score of the received LeaderboardScore.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.SnapshotsClient;

import java.util.function.Consumer;
import java.util.function.LongConsumer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;

final class SnapshotLoadConsumer implements Consumer {
		/// 0 commits the open snapshot, any other value passes the raw score to a LongConsumer
		private final int kind;
		private final Object target;

		SnapshotLoadConsumer(Object target, int kind) {
			this.kind = kind;
			this.target = target;
		}

		@Override
		public void accept(Object o) {
			switch (kind) {
				case 0: {
					Snapshot snapshot = (Snapshot) target;
					Task commit = ((SnapshotsClient) o).commitAndClose(snapshot, SnapshotMetadataChange.EMPTY_CHANGE);
					commit.addOnCompleteListener(new TaskResultHandler(NoopConsumer.INSTANCE, (Consumer<ApiException>) Telemetry::logApiError));
					return;
				}
				default:
					((LongConsumer) target).accept(((LeaderboardScore) o).getRawScore());
					return;
			}
		}
}
