package app.ads;

import app.list.ChangeSet;
import app.list.ChangeSetBuilder;

/**
 * Same effect as RowChangedRunnable: each run() redraws the row at key, and it fails with
 * ClassCastException unless changeSet is a ChangeSetBuilder.
 */
public final class RetryRowChangedRunnable implements Runnable {
    public final ChangeSet changeSet;
    public final int key;

    @Override
    public final void run() {
        ChangeSet changeSet = this.changeSet;
        int key = this.key;
        ((ChangeSetBuilder) changeSet).changed.accept(key, 1);
    }

    public RetryRowChangedRunnable(ChangeSet changeSet, int key) {
        this.changeSet = changeSet;
        this.key = key;
    }
}
