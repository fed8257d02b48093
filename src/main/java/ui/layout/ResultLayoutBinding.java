package ui.layout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import it.garromex.base.google.PlayRankView;

/**
 * Holds the views of the result layout. The constructor takes every guideline, the content layout
 * and the caption, but keeps none of them, so only the nine fields declared below can be reached
 * through this binding.
 */
public final class ResultLayoutBinding {
    public final Button actionButton;
    public final Button button;
    public final View divider;
    public final PlayRankView rankView;
    public final ConstraintLayout rootLayout;
    public final TableLayout statsTable;
    public final TextView subtitle;
    public final TableLayout table;
    public final TextView title;

    /**
     * Callers must pass all nineteen arguments in this exact order, even the ones that are then
     * dropped.
     */
    public ResultLayoutBinding(ConstraintLayout rootLayout, TableLayout table, Guideline guidelineStart, LinearLayout contentLayout, Button button, View divider, TextView title, Guideline guidelineTop, Guideline guidelineBottom, Guideline guidelineEnd, Guideline guidelineMiddle, Button actionButton, PlayRankView rankView, TableLayout statsTable, Guideline guidelineInnerStart, Guideline guidelineInnerEnd, TextView subtitle, TextView caption, Guideline guidelineBase) {
        this.rootLayout = rootLayout;
        this.table = table;
        this.button = button;
        this.divider = divider;
        this.title = title;
        this.actionButton = actionButton;
        this.rankView = rankView;
        this.statsTable = statsTable;
        this.subtitle = subtitle;
    }
}
