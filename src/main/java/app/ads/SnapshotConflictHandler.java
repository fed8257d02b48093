/*
 * Splits the result of opening a snapshot into its two outcomes. Usable data goes to onLoaded. A
 * conflict is turned into an ApiException with status SNAPSHOT_CONFLICT, so onFailed handles it
 * like any other API failure.
 */
package app.ads;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.SnapshotsClient;

import java.util.function.Consumer;
import com.google.android.gms.games.snapshot.Snapshot;

/**
 * Hands an opened snapshot to onLoaded; a conflict goes to onFailed.
 */
public final class SnapshotConflictHandler implements Consumer<SnapshotsClient.DataOrConflict<Snapshot>> {
    public static final int SNAPSHOT_CONFLICT = 4004;

    public final Consumer onLoaded;
    public final Consumer onFailed;

    public SnapshotConflictHandler(Consumer onLoaded, Consumer onFailed) {
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public void accept(SnapshotsClient.DataOrConflict<Snapshot> result) {
        // The conflicting snapshots themselves are not passed on; onFailed gets only the built
        // error.
        if (result.isConflict())
            onFailed.accept(new ApiException(new Status(SNAPSHOT_CONFLICT, "Snapshot conflict")));
        else
            onLoaded.accept(result.getData());
    }
}
