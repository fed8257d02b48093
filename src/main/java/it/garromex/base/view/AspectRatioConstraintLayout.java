/*
 * ConstraintLayout that, once it has a background, sizes itself to the background drawable's
 * intrinsic aspect ratio through RatioMeasureHelper; with no background it measures normally.
 */
package it.garromex.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import widget.RatioMeasureHelper;

public class AspectRatioConstraintLayout extends ConstraintLayout {

    /**
     * The callbacks call ConstraintLayout's onMeasure directly, not this class's, so the helper
     * can take trial measurements without going back into the ratio logic.
     */
    @SuppressLint("WrongCall")
    public final RatioMeasureHelper measureHelper = new RatioMeasureHelper() {

        @Override
        public int measureForHeight(int widthMeasureSpec, int heightMeasureSpec) {
            AspectRatioConstraintLayout.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return getMeasuredHeight();
        }

        @Override
        public int measureForWidth(int widthMeasureSpec, int heightMeasureSpec) {
            AspectRatioConstraintLayout.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return getMeasuredWidth();
        }
    };

    public AspectRatioConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (getBackground() == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            // keep the aspect ratio of the background drawable
            measureHelper.setAspectRatio(((float) getBackground().getIntrinsicWidth()) / getBackground().getIntrinsicHeight());
            // Example: a 400 x 200 background gives a ratio of 2.0. The helper turns the incoming
            // specs into the ones it stores in its fields, and those drive the final measure.
            measureHelper.measure(widthMeasureSpec, heightMeasureSpec);
            super.onMeasure(measureHelper.widthMeasureSpec, measureHelper.heightMeasureSpec);
        }
    }
}
