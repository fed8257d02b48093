/*
 * Gives a ViewGroup a LayoutTransition if it has none, turns on CHANGING animations without
 * animating parent containers, and returns the transition for further setup.
 */
package app.util;

import android.animation.LayoutTransition;
import android.view.ViewGroup;

public class CompatUtils {

	public static LayoutTransition enableLayoutTransition(ViewGroup group) {
		if (group.getLayoutTransition() == null) {
			group.setLayoutTransition(new LayoutTransition());
		}
		LayoutTransition transition = group.getLayoutTransition();
		group.getLayoutTransition().setAnimateParentHierarchy(false);
		transition.enableTransitionType(LayoutTransition.CHANGING);
		return transition;
	}

}
