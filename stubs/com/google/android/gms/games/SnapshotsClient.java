// Stand-in for Google Play Games services (not served; needs Google Play services):
// SnapshotsClient. Snapshots are kept in memory for the process, by name.
package com.google.android.gms.games;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class SnapshotsClient {
    /** snapshot name to committed bytes */
    private static final Map<String, byte[]> snapshots = new HashMap<>();

    /** an opened snapshot; this store has one copy of each, so there is never a conflict */
    public static final class DataOrConflict<T> {
        private final T data;

        DataOrConflict(T data) {
            this.data = data;
        }

        public boolean isConflict() {
            return false;
        }

        public T getData() {
            return data;
        }
    }

    public Task<DataOrConflict<Snapshot>> open(String name, boolean createIfNotFound, int conflictPolicy) {
        byte[] bytes;
        synchronized (SnapshotsClient.class) {
            bytes = snapshots.get(name);
            if (bytes == null && createIfNotFound) {
                snapshots.put(name, bytes = new byte[0]);
            }
        }
        if (bytes == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Snapshot not found: " + name)));
        }
        return Tasks.forResult(new DataOrConflict<>(new Snapshot(name, new SnapshotContents(bytes))));
    }

    /** stores the contents under the snapshot's name */
    public Task<Void> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        byte[] bytes = snapshot.getSnapshotContents().close();
        if (bytes == null) {
            return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "Snapshot already closed")));
        }
        synchronized (SnapshotsClient.class) {
            snapshots.put(snapshot.name, bytes);
        }
        return Tasks.forResult(null);
    }
}
