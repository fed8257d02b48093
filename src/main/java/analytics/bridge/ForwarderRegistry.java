package analytics.bridge;

public final class ForwarderRegistry {

  public ForwarderRegistry(k6.a_2 sdk, a8.a_2.b_2 listener) {
    eventSink = listener;
    // There is no filter set here; all blocking is done in ForwarderListener.
    sdk.a(new ForwarderListener(this));
  }

  public final a8.a_2.b_2 eventSink;
}
