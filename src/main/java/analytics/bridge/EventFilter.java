package analytics.bridge;

import java.util.HashSet;
import java.util.Set;

public final class EventFilter {

  public EventFilter(k6.a_2 sdk, a8.a_2.b_2 listener) {
    eventSink = listener;
    sdk.a(new EventFilterListener(this));
    // Starts empty, so the listener forwards nothing until names are added.
    allowedEvents = new HashSet<>();
  }

  public final a8.a_2.b_2 eventSink;
  public final Set allowedEvents;
}
