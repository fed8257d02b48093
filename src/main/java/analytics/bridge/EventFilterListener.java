package analytics.bridge;

import android.os.Bundle;

import j1.b0_2;

import java.util.Set;

/**
 * Inoltra al listener i soli eventi autorizzati.
 */
public final class EventFilterListener implements k6.a_2.a_3 {

  @Override
  public final void a(
      String origin, String name, Bundle extras, long timestampMillis) {
    EventFilter owner = this.owner;
    // Only names added to allowedEvents pass. The set starts empty, so nothing is forwarded until
    // names are added.
    if (!owner.allowedEvents.contains(name)) {
      return;
    }

    Bundle params = new Bundle();
    Set blockedEvents = BlockedEvents.names;
    // Falls back to the raw name when the lookup returns null.
    String eventName = b0_2.a(name);
    params.putString(
        "events", eventName != null ? eventName : name);
    ((d8.d_2) owner.eventSink).a(2, params);
  }

  public EventFilterListener(EventFilter owner) {
    this.owner = owner;
  }

  public final EventFilter owner;
}
