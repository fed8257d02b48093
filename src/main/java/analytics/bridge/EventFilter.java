/*
 * Holds the listener that filtered events go to and the set of event names that
 * EventFilterListener lets through; the set starts empty.
 */
package analytics.bridge;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import java.util.HashSet;
import java.util.Set;

public final class EventFilter {

  public EventFilter(AnalyticsConnectorListener listener) {
    eventSink = listener;
    allowedEvents = new HashSet<>();
  }

  public final AnalyticsConnectorListener eventSink;
  public final Set allowedEvents;
}
