package app.heartbeat;

import java.util.concurrent.ThreadFactory;

public final class HeartBeatThreadFactory implements ThreadFactory {
    public static final HeartBeatThreadFactory INSTANCE = new HeartBeatThreadFactory();

    @Override
    public final Thread newThread(Runnable runnable) {
        // reading the field makes sure the controller class is initialized
        int baseCode = HeartBeatController.BASE_CODE;
        // Every thread gets the same fixed name, so they can be picked out in thread dumps.
        return new Thread(runnable, "heartbeat-information-executor");
    }
}
