/*
 * Groups a container, five ChangingTextView labels and a nested RecyclerBinding for direct field
 * access. The constructor's parameter order differs from the field order, with stats between
 * labelThree and labelFour, so positional callers must follow the parameter list.
 */
package ui.layout;

import android.widget.LinearLayout;

import it.garromex.base.view.ChangingTextView;

import databinding.RecyclerBinding;

public final class StatsBinding {
    public final LinearLayout container;
    public final ChangingTextView labelFive;
    public final ChangingTextView labelFour;
    public final ChangingTextView labelOne;
    public final ChangingTextView labelThree;
    public final ChangingTextView labelTwo;
    public final RecyclerBinding stats;

    public StatsBinding(LinearLayout container, ChangingTextView labelOne, ChangingTextView labelTwo, ChangingTextView labelThree, RecyclerBinding stats, ChangingTextView labelFour, ChangingTextView labelFive) {
        this.container = container;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.stats = stats;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
    }
}
