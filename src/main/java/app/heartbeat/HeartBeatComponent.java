package app.heartbeat;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.HeartBeatConsumer;

/**
 * Builds the heart-beat controller from the Context and the container's set of HeartBeatConsumer.
 */
public final class HeartBeatComponent implements ComponentFactory {
    public static final HeartBeatComponent INSTANCE = new HeartBeatComponent();

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Assumes the container is a ComponentRuntime; any other container fails here with
        // ClassCastException.
        ComponentRuntime componentRuntime = (ComponentRuntime) componentContainer;
        return new HeartBeatController(
                componentRuntime.get(Context.class),
                componentRuntime.setOf(HeartBeatConsumer.class)
        );
    }
}
