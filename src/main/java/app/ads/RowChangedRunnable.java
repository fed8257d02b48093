package app.ads;

import app.list.ChangeSet;
import app.list.ChangeSetBuilder;

/**
 * Each run() redraws just the row at key; changeSet must be a ChangeSetBuilder or the cast throws.
 */
public final class RowChangedRunnable implements Runnable {
    public final ChangeSet changeSet;
    public final int key;

    @Override
    public final void run() {
        ChangeSet changeSet = this.changeSet;
        int key = this.key;
        ((ChangeSetBuilder) changeSet).changed.accept(key, 1);
    }

    public RowChangedRunnable(ChangeSet changeSet, int key) {
        this.changeSet = changeSet;
        this.key = key;
    }
}
