/*
 * Reports a heart-beat level for an app id as an int.
 */
package app.heartbeat;

public interface HeartBeatChecker {
    int getHeartBeatLevel(String appId);
}
