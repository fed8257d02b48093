/*
 * Passes an analytics event on only when its name is in the owner's allowed set, sending just that
 * name under "events" with message code 2; origin, extras and timestamp are not forwarded.
 */
package analytics.bridge;

import android.os.Bundle;

/**
 * Inoltra al listener i soli eventi autorizzati.
 */
public final class EventFilterListener {

  public final void onEvent(
      String origin, String name, Bundle extras, long timestampMillis) {
    if (!owner.allowedEvents.contains(name)) {
      return;
    }

    Bundle params = new Bundle();
    params.putString(
        "events", name);
    owner.eventSink.onMessageTriggered(2, params);
  }

  public EventFilterListener(EventFilter owner) {
    this.owner = owner;
  }

  public final EventFilter owner;
}
