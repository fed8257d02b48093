package widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View.MeasureSpec;

import it.garromex.game.solitaire.R;

/**
 * Measure specs for a view that keeps width / height at aspectRatio (0 = measure freely). When
 * only the height is fixed the width follows it; otherwise the height follows the width.
 */
public abstract class RatioMeasureHelper {
    public float aspectRatio;
    public int widthMeasureSpec;
    public int heightMeasureSpec;

    /** Measures the view with the given specs and returns its measured height. */
    public abstract int measureForHeight(int widthMeasureSpec, int heightMeasureSpec);

    /** Measures the view with the given specs and returns its measured width. */
    public abstract int measureForWidth(int widthMeasureSpec, int heightMeasureSpec);

    /** Whether the ratio changed. */
    public boolean setAspectRatio(float ratio) {
        if (ratio == aspectRatio) {
            return false;
        }
        aspectRatio = ratio;
        return true;
    }

    public void measure(int widthSpec, int heightSpec) {
        widthMeasureSpec = widthSpec;
        heightMeasureSpec = heightSpec;
        if (aspectRatio <= 0) {
            return;
        }
        if (MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY && MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY) {
            int height = measureForHeight(widthSpec, heightSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(height * aspectRatio), MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        } else {
            int width = measureForWidth(widthSpec, heightSpec);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Math.round(width / aspectRatio), MeasureSpec.EXACTLY);
        }
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RatioMeasureHelper);
        aspectRatio = array.getFloat(R.styleable.RatioMeasureHelper_aspectRatio, 0);
        array.recycle();
    }
}
