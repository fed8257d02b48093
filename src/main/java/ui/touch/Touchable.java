package ui.touch;

/**
 * Listener has no methods; the handlers cast it to nb.a_2 before delivering an event.
 */
public interface Touchable extends pb.a_2 {
	public static interface Listener {
	}
}
