package events;

/**
 * Told once, when a functionality is used for the first time.
 */
public interface UsageListener {
    void onFirstUsage();
}
