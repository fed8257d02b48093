package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import it.garromex.base.view.ChangingTextView;

import databinding.RecyclerBinding;

/**
 * Holds the achievements screen's views. The header and recycler passed to the constructor are not
 * kept, so only the five public fields can be reached.
 */
public final class AchievementsBinding {
    public final RelativeLayout root;

    public final View divider;

    public final LinearProgressIndicator progressIndicator;

    public final ChangingTextView changingText;

    public final TextView titleText;

    public AchievementsBinding(RelativeLayout rootView, View divider,
        LinearLayout header, LinearProgressIndicator progressIndicator,
        RecyclerBinding recycler, ChangingTextView changingText,
        TextView titleText) {
        this.root = rootView;
        this.divider = divider;
        this.progressIndicator = progressIndicator;
        this.changingText = changingText;
        this.titleText = titleText;
    }
}
