package app.state;

import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

/** A read only view of another {@link StateFlow}. */
public final class ReadOnlyHolder<T> implements StateFlow<T> {

    public final StateFlow<T> source;

    /**
     * Constructor with a source that might be derived from another {@link StateFlow}.
     * The second argument is unused.
     */
    public ReadOnlyHolder(StateFlow<? extends T> source, Job lifecycle) {
        // The unchecked cast only affects reads, because this view never writes to the source.
        this.source = (StateFlow<T>)source;
    }

    @Override
    public T getValue() {
        return this.source.getValue();
    }

    @Override
    public List<T> getReplayCache() {
        return this.source.getReplayCache();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return this.source.collect(collector, continuation);
    }
}
