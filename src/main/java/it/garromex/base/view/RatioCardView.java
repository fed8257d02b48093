/*
 * Material card that keeps a width-to-height ratio, read from XML by RatioMeasureHelper. Each
 * measure pass lets the helper turn the parent's specs into adjusted ones, which then drive the
 * card's own measure. setAspectRatio triggers a new layout when the ratio changes, and an optional
 * listener hears every size change.
 */
package it.garromex.base.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.card.MaterialCardView;

import widget.RatioMeasureHelper;

public class RatioCardView extends MaterialCardView {

    /**
     * The callbacks call MaterialCardView's onMeasure, so the helper can measure with trial specs
     * without re-entering the ratio code in this class.
     */
    @SuppressLint("WrongCall")
    public final RatioMeasureHelper ratioHelper = new RatioMeasureHelper() {

        @Override
        public int measureForHeight(int widthMeasureSpec, int heightMeasureSpec) {
            RatioCardView.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return getMeasuredHeight();
        }

        @Override
        public int measureForWidth(int widthMeasureSpec, int heightMeasureSpec) {
            RatioCardView.super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return getMeasuredWidth();
        }
    };

    public SizeChangeListener sizeChangeListener;

    public RatioCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ratioHelper.readAttributes(context, attrs);
    }

    public float getAspectRatio() {
        return ratioHelper.aspectRatio;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ratioHelper.measure(widthMeasureSpec, heightMeasureSpec);
        super.onMeasure(ratioHelper.widthMeasureSpec, ratioHelper.heightMeasureSpec);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The listener runs after the card's own handling and receives this card as the view.
        if (sizeChangeListener != null) {
            sizeChangeListener.onSizeChanged(this, w, h, oldw, oldh);
        }
    }

    public void setAspectRatio(float ratio) {
        // A layout is requested only when the helper's setAspectRatio returns true.
        if (ratioHelper.setAspectRatio(ratio)) {
            requestLayout();
        }
    }

    public void setOnSizeChangeListener(SizeChangeListener sizeChangeListener) {
        this.sizeChangeListener = sizeChangeListener;
    }

    public interface SizeChangeListener {
        void onSizeChanged(View view, int w, int h, int oldw, int oldh);
    }
}
