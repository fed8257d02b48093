/*
 * Text view turned a quarter turn counter-clockwise: measuring swaps width and height, and drawing
 * rotates the canvas before it paints the text layout.
 */
package it.garromex.base.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.google.android.material.textview.MaterialTextView;

public class VerticalTextView extends MaterialTextView {

    public VerticalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        TextPaint paint = getPaint();
        // Nothing is drawn until the text has a layout, and super.onDraw is skipped, so only the
        // layout's text is painted.
        if (paint != null && layout != null) {
            paint.setColor(getCurrentTextColor());
            paint.drawableState = getDrawableState();
            canvas.save();
            // draw the text rotated 90 degrees counter-clockwise
            canvas.translate(0, getHeight());
            // Example: with a height of 200, the origin moves to the bottom-left corner and the
            // rotation makes the text run from bottom to top.
            canvas.rotate(-90);
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            layout.draw(canvas);
            canvas.restore();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure with swapped dimensions
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        // Example: if the swapped pass measures 120 x 40, the view reports 40 wide and 120 tall.
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }
}
