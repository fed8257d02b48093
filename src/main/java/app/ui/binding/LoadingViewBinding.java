package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import it.garromex.base.view.ChangingTextView;

import databinding.RecyclerBinding;

/**
 * Holds the loading screen's views. The footer and decoration passed to the constructor are not
 * kept, so only the five public fields can be reached.
 */
public final class LoadingViewBinding {
    public final RelativeLayout root;

    public final View background;

    public final LinearProgressIndicator progressIndicator;

    public final ChangingTextView changingText;

    public final TextView titleText;

    public LoadingViewBinding(RelativeLayout rootView, View background,
        LinearLayout footer, LinearProgressIndicator progressIndicator,
        RecyclerBinding decoration, ChangingTextView changingText,
        TextView titleText) {
        this.root = rootView;
        this.background = background;
        this.progressIndicator = progressIndicator;
        this.changingText = changingText;
        this.titleText = titleText;
    }
}
