/*
 * Stateless shared function that casts each fragment it gets to SectionFragment; a fragment of any
 * other type throws ClassCastException.
 */
package app.ui.tabs;

import app.ui.tabs.SectionsFragment.SectionFragment;

import java.util.function.Function;

public final class FragmentCaster implements Function
	{

		public static final FragmentCaster INSTANCE = new FragmentCaster();

		@Override
		public final Object apply(Object fragment)
			{
			return (SectionFragment) fragment;
			}
	}
