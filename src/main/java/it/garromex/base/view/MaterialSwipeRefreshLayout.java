/*
 * Swipe-to-refresh layout whose progress spinner uses the single accent color from resources.
 */
package it.garromex.base.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import it.garromex.game.solitaire.R;

public class MaterialSwipeRefreshLayout extends SwipeRefreshLayout {


    public MaterialSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        int[] colors = new int[1];
        Resources resources = getResources();
        Resources.Theme theme = context.getTheme();
        // The theme-aware getColor overload exists from API 23; older devices use the one-argument
        // form, which ignores the theme.
        colors[0] = Build.VERSION.SDK_INT >= 23 ? resources.getColor(R.color.accent, theme)
                : resources.getColor(R.color.accent);
        setColorSchemeColors(colors);
    }
}
