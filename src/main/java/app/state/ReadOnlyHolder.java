package app.state;

import fb.j0_2;

/** A read only view of another {@link ValueHolder}. */
public final class ReadOnlyHolder<T> implements ValueHolder<T> {

    public final ValueHolder<T> source;

    /**
     * Constructor with a source that might be derived from another {@link ValueHolder}.
     * The second argument is unused.
     */
    public ReadOnlyHolder(ValueHolder<? extends T> source, j0_2 lifecycle) {
        // The unchecked cast only affects reads, because this view never writes to the source.
        this.source = (ValueHolder<T>)source;
    }

    @Override
    public T getValue() {
        return this.source.getValue();
    }
}
