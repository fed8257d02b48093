/*
 * Holds the experience bar's views: two level labels, a linear progress indicator and two texts.
 * The constructor stores each as given, and NavHeaderLoggedBinding nests one as its xpProgress
 * field.
 */
package app.ui.binding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

public final class XpProgressBinding {
    public final RelativeLayout rootView;

    public final TextView currentLevel;

    public final TextView nextLevel;

    /**
     * This class sets neither value nor range; whoever fills the binding does.
     */
    public final LinearProgressIndicator progress;

    public final TextView remainingXp;

    public final TextView toLevel;

    public XpProgressBinding(RelativeLayout rootView, TextView currentLevel, TextView nextLevel,
        LinearProgressIndicator progress, TextView remainingXp, TextView toLevel) {
        this.rootView = rootView;
        this.currentLevel = currentLevel;
        this.nextLevel = nextLevel;
        this.progress = progress;
        this.remainingXp = remainingXp;
        this.toLevel = toLevel;
    }
}
