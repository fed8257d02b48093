/*
 * Hosts a tab strip and a ViewPager2 whose pages come from an adapter built by the subclass.
 * onCreateView inflates and binds the layout, onViewCreated wires the pager to the tabs through a
 * TabLayoutMediator and picks the starting page, and onDestroyView drops the binding. When
 * storageKey is set, the page index is read from a preference store named after the concrete class
 * and that key, and a page-change listener built on the same store is registered.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.function.Consumer;
import java.util.function.Supplier;

import java.util.List;

import app.ui.PageChangeListener;
import app.ui.binding.TabsBinding;
import it.garromex.game.solitaire.R;
import prefs.PreferenceStore;
import prefs.PreferenceStoreRegistry;

public abstract class TabsFragment extends androidx.fragment.app.BaseFragment {

    /**
     * Page shown when no storageKey is set or no index has been stored.
     */
    public static final int START_PAGE = 0;

    /**
     * Valid only between onCreateView and onDestroyView.
     */
    public TabsBinding binding;
    public String storageKey;

    public abstract TabPagerAdapter createAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tabs_viewpager, container, false);
        binding = TabsBinding.bind(view);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the view hierarchy be collected while the fragment itself
        // lives on.
        binding = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        // createAdapter runs each time the view is created, so each view gets its own adapter.
        TabPagerAdapter adapter = createAdapter();
        // Keeps one page on each side of the current one built.
        binding.viewPager.setOffscreenPageLimit(1);
        binding.viewPager.setAdapter(adapter);

        TabLayout tabLayout = binding.tabLayout;
        ViewPager2 viewPager = binding.viewPager;
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, adapter);
        // Attach the mediator so that tabs and pages follow each other
        mediator.attach();
        // Moves the tab indicator to the pager's current item at once.
        tabLayout.setScrollPosition(viewPager.getCurrentItem(), 0.0F, true, true);

        // storageKey must be set before this runs for a stored page to be used.
        if (storageKey == null) {
            binding.viewPager.setCurrentItem(START_PAGE, false);
        } else {
            // For storageKey "stats" the store name is the class name followed by
            // "_stats.preferences", so each subclass and key has its own store.
            PreferenceStore preferenceStore = PreferenceStoreRegistry.get(
                    getClass().getName() + "_" + storageKey + ".preferences"
            );
            int currentIndex = preferenceStore.preferences.getInt("pagerIndex", START_PAGE);
            // false jumps straight to the page without a scroll animation.
            binding.viewPager.setCurrentItem(currentIndex, false);

            ViewPager2 pager = binding.viewPager;
            PagerIndexListener indexListener = new PagerIndexListener(preferenceStore);
            PageChangeListener pageChangeListener = new PageChangeListener(indexListener);
            pager.registerOnPageChangeCallback(pageChangeListener);
        }
    }

    /**
     * One tab: how to label or style it, and how to make its page fragment.
     */
    public static final class TabPage {
        public final Consumer<TabLayout.Tab> configurator;
        public final Supplier<? extends Fragment> fragmentFactory;

        public TabPage(Consumer<TabLayout.Tab> configurator, Supplier<? extends Fragment> fragmentFactory) {
            this.configurator = configurator;
            this.fragmentFactory = fragmentFactory;
        }
    }

    /**
     * The order of the page list fixes both page and tab order, and the enclosing fragment owns
     * the pages' lifecycle.
     */
    public class TabPagerAdapter extends FragmentStateAdapter implements TabLayoutMediator.TabConfigurationStrategy {

        public final List<TabPage> pages;

        public TabPagerAdapter(List<TabPage> pages) {
            super(TabsFragment.this);
            this.pages = pages;
        }

        @Override
        public int getItemCount() {
            return pages.size();
        }

        @Override
        public Fragment createFragment(int position) {
            // FragmentStateAdapter calls this whenever it needs a page, so the factory must return
            // a new instance each time.
            return pages.get(position).fragmentFactory.get();
        }

        @Override
        public void onConfigureTab(TabLayout.Tab tab, int position) {
            // Called by the mediator for each tab.
            pages.get(position).configurator.accept(tab);
        }
    }
}
