package app.ui.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import java.util.function.Consumer;

/**
 * Sets a tab's text and icon, then lets customizer adjust the icon view.
 */
@lombok.AllArgsConstructor public final class TabIconConsumer implements Consumer

	{
		public final int textRes;
		public final int iconRes;
		public final Consumer customizer;

		@Override
		public final void accept(Object tab)
        {
        TabLayout.f_2 tab2 = (TabLayout.f_2) tab;
        HorizontalScrollView parent = tab2.f;
        // Both lookups below need the tab to be attached; otherwise IllegalArgumentException.
        if (parent == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab2.b(parent.getResources().getText(textRes));
        View childAt = tab2.f;
        if (childAt == null) {
            throw new IllegalArgumentException("Tab not attached to a TabLayout");
        }
        tab2.a(g.a_2.b(childAt.getContext(), iconRes));
        childAt = tab2.g.getChildAt(0);
        // Only an ImageView first child is customized and has its margins cleared; any other child
        // is left untouched.
        if (childAt instanceof ImageView) {
            customizer.accept((ImageView)childAt);
            ((ViewGroup.MarginLayoutParams)childAt.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

	}
