// Stand-in for Google Play Games services (not served; needs Google Play services): Snapshot.
package com.google.android.gms.games.snapshot;

public final class Snapshot {
    public final String name;
    private final SnapshotContents contents;

    public Snapshot(String name, SnapshotContents contents) {
        this.name = name;
        this.contents = contents;
    }

    public SnapshotContents getSnapshotContents() {
        return contents;
    }
}
