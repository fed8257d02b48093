/*
 * Base fragment hosting a ViewPager2 whose pages are SectionFragments, each with a swipe tab
 * header. onCreateView binds the pager, installs a page transformer and registers
 * SectionTabsUpdater, so page changes call updateSectionTabs, which hides the current section's
 * tab and shows the rest. A SectionFragment reads its index from its arguments and checks the
 * parent's pager adapter while creating its view, so it must be a child of a SectionsFragment
 * whose binding and adapter are already set. Subclasses supply the pages through SectionsAdapter.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.BaseFragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import it.garromex.base.view.VerticalTextView;
import it.garromex.game.solitaire.R;


import databinding.SectionBinding;

import androidx.viewbinding.ViewBindings;
import app.ui.binding.ViewPagerBinding;
import app.ui.pager.SwipeTabPageTransformer;
import app.util.CompatUtils;

public abstract class SectionsFragment extends BaseFragment
	{

    public static final int DEFAULT_INDEX = 0;
    public ViewPagerBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
		View view = inflater.inflate(R.layout.fragment_sections_viewpager, container, false);
		int id = it.garromex.game.solitaire.R.id.pager;
        ViewPager2 viewPager2 = (ViewPager2) ViewBindings.findChildViewById(view, id);
        if (viewPager2 == null){
            String string = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }
		this.binding = new ViewPagerBinding((LinearLayout)view, viewPager2);
        binding.viewPager.setPageTransformer(new SwipeTabPageTransformer(-getResources().getDimensionPixelSize(R.dimen.swipe_tab_width)));
		// Keeps one page on each side of the current one, so neighbouring sections stay among the
		// child fragments that updateSectionTabs walks.
		binding.viewPager.setOffscreenPageLimit(1);
        ViewPager2 viewPager = binding.viewPager;
        // SectionTabsUpdater calls updateSectionTabs whatever position it is given.
        app.ui.PageChangeListener listener = new app.ui.PageChangeListener(new SectionTabsUpdater(this));
        viewPager.registerOnPageChangeCallback(listener);

        return view;
	}

    // Releases the view binding once the view is gone
    @Override
	public void onDestroyView()
        {
		super.onDestroyView();
		binding = null;
	}

    // Shows or hides the swipe tab of every section depending on the current page
    public final void updateSectionTabs() {
        // Needs a live binding; a call after onDestroyView throws NullPointerException.
        int currentItem = binding.viewPager.getCurrentItem();
        // Every child fragment is cast to SectionFragment, so a child of any other type throws
        // ClassCastException; with current item 2, section 2 hides its tab and all others show
        // theirs.
        getChildFragmentManager().getFragments().stream()
            .map(FragmentCaster.INSTANCE)
            .forEach(new SectionPageConsumer(currentItem));
    }

    /**
     * One page of the pager; its index argument decides whether it shows a header and a shadow.
     */
    public static class SectionFragment extends BaseFragment {

        public SectionBinding binding;
        public static final int DEFAULT_INDEX = 0;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_section, container, false);
            int id = it.garromex.game.solitaire.R.id.content;
            FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, id);
            // The required views are checked in turn, and id ends as the first missing one, which
            // the exception below names.
            if (frameLayout != null) {
                id = it.garromex.game.solitaire.R.id.swipe_tab;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
                if (linearLayout != null) {
                    id = it.garromex.game.solitaire.R.id.swipe_tab_shadow;
                    View view2 = ViewBindings.findChildViewById(view, id);
                    if (view2 != null) {
                        id = it.garromex.game.solitaire.R.id.swipe_tab_text;
                        VerticalTextView verticalTextView = (VerticalTextView) ViewBindings.findChildViewById(view, id);
                        if (verticalTextView != null) {
                            binding = new SectionBinding((LinearLayout)view, frameLayout, linearLayout, view2, verticalTextView);
                            CompatUtils.enableLayoutTransition(binding.root);
                            // The last section has no shadow, the first one no swipe tab
                            binding.shadow.setVisibility(getIndex() >= ((SectionsFragment)getParentFragment()).binding.viewPager.getAdapter().getItemCount() - 1 ? View.INVISIBLE: View.VISIBLE);
                            binding.header.setVisibility(getIndex() == 0 ? View.INVISIBLE: View.VISIBLE);
                            // Clicking the header moves the parent's pager to this section's page.
                            binding.header.setOnClickListener(new SectionTabClickListener(this));
                            return binding.root;
                        }
                    }
                }
            }
            String string = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(string));
        }

        public final int getIndex() {
            // Throws NullPointerException when the fragment has no arguments; a missing index key
            // yields 0, the first section.
            return getArguments().getInt("index");
        }

        public void showTab() {
            binding.header.setVisibility(View.VISIBLE);
        }

        /**
         * INVISIBLE rather than GONE keeps the header's space, so the content does not shift when
         * the tab toggles.
         */
        public void hideTab() {
            binding.header.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Ties the adapter to this fragment's lifecycle and child fragment manager, the same fragments
     * updateSectionTabs walks.
     */
    public abstract class SectionsAdapter extends FragmentStateAdapter {

        public SectionsAdapter() {
            super(SectionsFragment.this);
        }
    }
}
