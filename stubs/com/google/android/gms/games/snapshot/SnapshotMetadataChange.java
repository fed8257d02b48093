// Stand-in for Google Play Games services (not served; needs Google Play services):
// SnapshotMetadataChange; only the empty change is used.
package com.google.android.gms.games.snapshot;

public final class SnapshotMetadataChange {
    public static final SnapshotMetadataChange EMPTY_CHANGE = new SnapshotMetadataChange();

    private SnapshotMetadataChange() {
    }
}
