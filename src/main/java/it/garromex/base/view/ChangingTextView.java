/*
 * Text view that, each time it is attached, asks CompatUtils to enable layout transitions on its
 * parent.
 */
package it.garromex.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.google.android.material.textview.MaterialTextView;

import app.util.CompatUtils;

public class ChangingTextView extends MaterialTextView {
    public ChangingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The instanceof check also skips a null parent.
        if (getParent() instanceof ViewGroup) {
            CompatUtils.enableLayoutTransition((ViewGroup) getParent());
        }
    }
}
