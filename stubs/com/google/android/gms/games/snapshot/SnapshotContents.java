// Stand-in for Google Play Games services (not served; needs Google Play services):
// SnapshotContents, the bytes of an open snapshot.
package com.google.android.gms.games.snapshot;

import java.io.IOException;

public final class SnapshotContents {
    private byte[] bytes;
    private boolean closed;

    public SnapshotContents(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public synchronized byte[] readFully() throws IOException {
        if (closed) {
            throw new IOException("Snapshot contents are closed");
        }
        return bytes.clone();
    }

    /** replaces the contents */
    public synchronized boolean writeBytes(byte[] content) {
        if (closed) {
            throw new IllegalStateException("Must provide a previously opened SnapshotContents");
        }
        bytes = content.clone();
        return true;
    }

    /** the bytes to store, or null when already closed; closes the contents */
    public synchronized byte[] close() {
        byte[] content = closed ? null : bytes;
        closed = true;
        return content;
    }
}
