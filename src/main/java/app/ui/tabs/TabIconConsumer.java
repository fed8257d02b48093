/*
 * Sets a TabLayout tab's text and icon from resources; when the tab view's first child is an
 * ImageView, passes it to the customizer and clears its margins.
 */
package app.ui.tabs;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.material.tabs.TabLayout;

import java.util.function.Consumer;

@lombok.AllArgsConstructor public final class TabIconConsumer implements Consumer

	{
		public final int textRes;
		public final int iconRes;
		public final Consumer customizer;

		@Override
		public final void accept(Object tab)
        {
        TabLayout.Tab tab2 = (TabLayout.Tab) tab;
        // Both calls below need the tab to be attached; otherwise IllegalArgumentException.
        tab2.setText(textRes);
        tab2.setIcon(iconRes);
        View childAt = tab2.view.getChildAt(0);
        if (childAt instanceof ImageView) {
            // The customizer runs before the margins are zeroed, so any margins it sets are
            // overwritten.
            customizer.accept((ImageView)childAt);
            ((ViewGroup.MarginLayoutParams)childAt.getLayoutParams()).setMargins(0, 0, 0, 0);
        }
    }

	}
