/*
 * Given a SnapshotsClient, opens the named snapshot and attaches a TaskResultHandler to the
 * returned task. That handler is built from a SnapshotConflictHandler, which wraps onLoaded and
 * onFailed, and from onFailed itself. onFailed is therefore reachable both directly from the task
 * handler and through the conflict handler.
 */
package app.ads;

import com.google.android.gms.tasks.OnCompleteListener;

import com.google.android.gms.tasks.Task;

import com.google.android.gms.games.SnapshotsClient;

import java.util.function.Consumer;

public final class SnapshotOpener implements Consumer {
    public final String snapshotName;
    public final Consumer onLoaded;
    public final Consumer onFailed;

    /**
     * task of loading a snapshot
     *
     * @param onLoaded snapshot data handler
     * @param onFailed error handler
     */
    public SnapshotOpener(String snapshotName, Consumer onLoaded, Consumer onFailed) {
        this.snapshotName = snapshotName;
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
    }

    @Override
    public final void accept(Object obj) {
        String snapshotName = this.snapshotName;
        Consumer onLoaded = this.onLoaded;
        Consumer onFailed = this.onFailed;
        // The true argument creates the snapshot if it does not exist yet; the third argument is
        // the conflict resolution policy passed to open.
        Task task = ((SnapshotsClient) obj).open(snapshotName, true, 3);
        SnapshotConflictHandler resultHandler = new SnapshotConflictHandler(onLoaded, onFailed);
        task.addOnCompleteListener(new TaskResultHandler(resultHandler, onFailed));
    }
}
