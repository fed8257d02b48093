package app.heartbeat;

import android.content.Context;

/**
 * Builds the heart-beat controller from the Context and the set of y8.e_2 in the container.
 */
public final class HeartBeatComponent implements c8.e_2 {
    public static final HeartBeatComponent INSTANCE = new HeartBeatComponent();

    @Override
    public final Object a(c8.c_2 componentContainer) {
        // Assumes the container is a c8.w_2; any other container fails here with
        // ClassCastException.
        c8.w_2 componentRuntime = (c8.w_2) componentContainer;
        return new HeartBeatController(
                componentRuntime.a(Context.class),
                componentRuntime.b(y8.e_2.class)
        );
    }
}
