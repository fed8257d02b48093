/*
 * Page-change callback that ignores the position it gets and recomputes every section's swipe tab
 * from the pager's current item.
 */
package app.ui.tabs;

import java.util.function.IntConsumer;

public final class SectionTabsUpdater implements IntConsumer
	{
		public final SectionsFragment fragment;

		public SectionTabsUpdater(SectionsFragment fragment)
			{
				this.fragment = fragment;
			}

		@Override
		 public final void accept(int position)
        {
        fragment.updateSectionTabs();
    }
	}
