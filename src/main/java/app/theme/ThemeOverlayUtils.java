/*
 * Wraps a view's context in the theme overlay named by its materialThemeOverlay attribute, taken
 * from the XML attributes or the default style. When an overlay is found, the theme the view
 * declares itself is reapplied on top of it, so the view's own values win over the overlay's. With
 * no overlay, or when the context already wraps that same overlay, the context comes back
 * unchanged.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import it.garromex.game.solitaire.R;

import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayUtils {
    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            R.attr.theme
    };
    public static final int[] OVERLAY_ATTRS = new int[] {
            R.attr.materialThemeOverlay
    };
    public static Context wrapWithThemeOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attributeSet, OVERLAY_ATTRS, defStyleAttr, defStyleRes);
        // Index 0 matches the single entry of OVERLAY_ATTRS; 0 means no overlay was set.
        int themeOverlay = a.getResourceId(0, 0);
        a.recycle();
        // Skips wrapping twice when a parent already applied this exact overlay.
        boolean alreadyWrapped =
                (context instanceof ContextThemeWrapper) && ((ContextThemeWrapper) context).getThemeResId() == themeOverlay;
        if (themeOverlay != 0 && !alreadyWrapped) {
            Context result = new ContextThemeWrapper(context, themeOverlay);
            TypedArray ta = context.obtainStyledAttributes(attributeSet, THEME_ATTRS);
            int androidDefaultTheme = ta.getResourceId(0, 0);
            int materialDefaultTheme = ta.getResourceId(1, 0);
            ta.recycle();
            // android:theme takes precedence; the app theme attribute counts only when the android
            // one is absent.
            int defaultTheme = androidDefaultTheme != 0 ? androidDefaultTheme : materialDefaultTheme;
            if (defaultTheme != 0) {
                // force=true lets the view's own theme override values the overlay set.
                result.getTheme().applyStyle(defaultTheme, true);
            }
            return result;
        }
        return context;
    }
}
