/*
 * Holds the listener that ForwarderListener sends non-crash events to, with message code 3.
 */
package analytics.bridge;

import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

public final class ForwarderRegistry {

  public ForwarderRegistry(AnalyticsConnectorListener listener) {
    eventSink = listener;
  }

  public final AnalyticsConnectorListener eventSink;
}
