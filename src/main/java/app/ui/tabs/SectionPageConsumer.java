/*
 * Applied to each section fragment with the pager's current index: the current section gets a
 * runnable that hides its swipe tab and every other section one that shows it, each handed to
 * runWithView.
 */
package app.ui.tabs;

import app.ui.tabs.SectionsFragment.SectionFragment;

import java.util.function.Consumer;

@lombok.RequiredArgsConstructor public final class SectionPageConsumer implements Consumer
	{
	public final int index;

	@Override
	public final void accept(Object f)
		{

		SectionFragment fragment = (SectionFragment)f;
		fragment.runWithView(fragment.getIndex() == index ?
					 (Runnable) () -> fragment.hideTab():
					 (Runnable) () -> fragment.showTab());
		}
	}
