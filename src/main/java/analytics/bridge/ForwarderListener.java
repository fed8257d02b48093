package analytics.bridge;

import android.os.Bundle;

import java.util.HashSet;

/**
 * Inoltra al listener gli eventi non bloccati e non di crash.
 */
public final class ForwarderListener implements k6.a_2.a_3 {

  @Override
  public final void a(
      String origin, String name, Bundle extras, long timestampMillis) {
    // Drops events with no origin, events from the crash origin, and names listed in
    // BlockedEvents.
    if (origin == null || origin.equals("crash") || ((HashSet) BlockedEvents.names).contains(name)) {
      return;
    }

    // Unlike EventFilterListener, this sends the whole event under code 3.
    Bundle params = new Bundle();
    params.putString("name", name);
    params.putLong("timestampInMillis", timestampMillis);
    params.putBundle("params", extras);
    ((d8.d_2) owner.eventSink).a(3, params);
  }

  public ForwarderListener(ForwarderRegistry owner) {
    this.owner = owner;
  }

  public final ForwarderRegistry owner;
}
