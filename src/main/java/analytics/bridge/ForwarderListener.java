package analytics.bridge;

import android.os.Bundle;

/**
 * Inoltra al listener gli eventi con origine e non di crash.
 */
public final class ForwarderListener {

  public final void onEvent(
      String origin, String name, Bundle extras, long timestampMillis) {
    // Drops events with no origin and events from the crash origin.
    if (origin == null || origin.equals("crash")) {
      return;
    }

    // Unlike EventFilterListener, this sends the whole event under code 3.
    Bundle params = new Bundle();
    params.putString("name", name);
    params.putLong("timestampInMillis", timestampMillis);
    params.putBundle("params", extras);
    owner.eventSink.onMessageTriggered(3, params);
  }

  public ForwarderListener(ForwarderRegistry owner) {
    this.owner = owner;
  }

  public final ForwarderRegistry owner;
}
