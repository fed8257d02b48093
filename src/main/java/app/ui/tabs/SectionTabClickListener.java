package app.ui.tabs;

import android.view.View;

import app.ui.tabs.SectionsFragment.SectionFragment;

@lombok.RequiredArgsConstructor public final class SectionTabClickListener implements View.OnClickListener
	{

		public final SectionFragment section;


		@Override
		public final void onClick(View view)
        {
        // The section's parent must be a SectionsFragment, or the cast throws.
        SectionsFragment sectionsFragment = (SectionsFragment)section.getParentFragment();
        sectionsFragment.binding.viewPager.setCurrentItem(section.getIndex());
    }
	}
