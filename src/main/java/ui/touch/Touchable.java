package ui.touch;

import org.anddev.andengine.engine.handler.IUpdateHandler;

/**
 * Listener has no methods; the handlers cast it to Engine before delivering an event.
 */
public interface Touchable extends IUpdateHandler {
	public static interface Listener {
	}
}
