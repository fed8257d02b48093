package app.list;

import java.util.function.BiConsumer;

import app.ui.ListUpdateCallback;

/**
 * Hands each (position, count) range to the callback of its kind.
 */
public final class ChangeSetBuilder implements ChangeSet {
    public final BiConsumer<Integer, Integer> inserted;
    public final BiConsumer<Integer, Integer> removed;
    public final BiConsumer<Integer, Integer> changed;

    public ChangeSetBuilder(ListUpdateCallback inserted, ListUpdateCallback removed, ListUpdateCallback changed) {
        this.inserted = inserted::dispatch;
        this.removed = removed::dispatch;
        this.changed = changed::dispatch;
    }
}
