package app.list;

import app.ui.ListUpdateCallback;

/**
 * Hands each (position, count) range to the callback of its kind.
 */
public final class ChangeSetBuilder implements ChangeSet {
    public final ListUpdateCallback inserted;
    public final ListUpdateCallback removed;
    public final ListUpdateCallback changed;

    public ChangeSetBuilder(ListUpdateCallback inserted, ListUpdateCallback removed, ListUpdateCallback changed) {
        this.inserted = inserted;
        this.removed = removed;
        this.changed = changed;
    }
}
