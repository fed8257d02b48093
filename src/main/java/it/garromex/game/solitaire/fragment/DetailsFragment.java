/*
 * Builds the details screen for one solitaire variant: a button bar with new-game and
 * continue-game buttons above a pager of four tabs. onCreateView binds the views by hand and
 * points the base class binding at the inner tabs layout; createAdapter then resolves the variant
 * from the fragment arguments and builds the tab pages. The star menu handlers and onResume both
 * read the variant that createAdapter assigns, and onResume shows the continue button only while
 * the database holds unfinished games for it.
 */
package it.garromex.game.solitaire.fragment;

import app.ads.NoopConsumer;
import app.ui.binding.RootOnlyBinding;
import app.ui.binding.TabsBinding;
import app.solitaire.game.SolitaireVariant;
import ui.layout.ButtonBarBinding;
import app.navigation.DetailsFragmentArgs;
import app.navigation.NewGameClickListener;
import app.navigation.ContinueGameClickListener;
import app.navigation.GamesFragmentSupplier;
import app.navigation.LeaderboardFragmentSupplier;
import app.navigation.RulesFragmentSupplier;
import app.navigation.StatsFragmentSupplier;
import app.ui.tabs.MultiActionConsumer;
import app.ui.tabs.TabIconConsumer;
import app.ui.tabs.TabsFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.SolitaireApplication;

import java.util.ArrayList;

public class DetailsFragment extends TabsFragment {
    public static final int DEFAULT_INDEX = 0;

    /**
     * Binding for the whole page, holding the two buttons, the header and the nested tabs binding;
     * onViewCreated and onResume reach the buttons through it.
     */
    public ButtonBarBinding detailsBinding;
    /**
     * Assigned from the arguments in createAdapter and read by the star menu handlers and by
     * onResume.
     */
    public SolitaireVariant solitaireVariant;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.fragment_details_menu, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_details, container, false);
        // The first four views are looked up in the fragment root. The pager and tabs are looked
        // up inside tabs_viewpager, so id and innerId name a missing ID against the right parent.
        int id = R.id.continue_game;
        Button continueGame = (Button) ViewBindings.findChildViewById(view, R.id.continue_game);
        if (continueGame != null) {
            id = R.id.header;
            LinearLayout header = (LinearLayout) ViewBindings.findChildViewById(view, R.id.header);
            if (header != null) {
                id = R.id.new_game;
                Button newGame = (Button) ViewBindings.findChildViewById(view, R.id.new_game);
                if (newGame != null) {
                    id = R.id.tabs_viewpager;
                    View tabsViewpager = ViewBindings.findChildViewById(view, R.id.tabs_viewpager);
                    if (tabsViewpager != null) {
                        int innerId = R.id.pager;
                        ViewPager2 pager = (ViewPager2) ViewBindings.findChildViewById(tabsViewpager, R.id.pager);
                        if (pager != null) {
                            innerId = R.id.tabs;
                            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(tabsViewpager, R.id.tabs);
                            if (tabs != null) {
                                // tabs_viewpager is cast to LinearLayout here; it becomes the root
                                // of both the nested RootOnlyBinding and the base class
                                // TabsBinding.
                                LinearLayout linearLayout = (LinearLayout) tabsViewpager;
                                RootOnlyBinding rootOnlyBinding = new RootOnlyBinding(linearLayout, pager, tabs);
                                this.detailsBinding = new ButtonBarBinding((LinearLayout) view, continueGame, header, newGame, rootOnlyBinding);
                                // The base class binding covers only the inner tabs layout, not
                                // the fragment root, so anything reached through binding lives
                                // inside tabs_viewpager, while the buttons and header stay in
                                // detailsBinding.
                                this.binding = TabsBinding.bind(linearLayout);
                                return this.detailsBinding.container;
                            }
                        }
                        // Reached only when continue_game, header, new_game and tabs_viewpager
                        // were all found but pager or tabs was not.
                        throw new NullPointerException("Missing required view with ID: ".concat(tabsViewpager.getResources().getResourceName(innerId)));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Star state is changed on the variant, then refreshOptionsMenu() is called for both add and
        // remove.
        if (menuItem.getItemId() == R.id.add_starred) {
            this.solitaireVariant.setStarred(true);
            refreshOptionsMenu();
            return true;
        } else if (menuItem.getItemId() != R.id.remove_starred) {
            // Any other item returns false, so Android passes it on to the other menu handlers.
            return false;
        } else {
            this.solitaireVariant.setStarred(false);
            refreshOptionsMenu();
            return true;
        }
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        MenuItem addStarred = menu.findItem(R.id.add_starred);
        // The add and remove items are shown one at a time: add while the variant is not starred,
        // remove while it is, so once the menu is prepared again after a toggle the opposite
        // action appears.
        addStarred.setVisible(!this.solitaireVariant.isStarred());
        menu.findItem(R.id.remove_starred).setVisible(this.solitaireVariant.isStarred());
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean hasSavedGame = true;
        // A count of zero hides the button with GONE so it takes no space; any other count, such
        // as 3 unfinished games, shows it. The check reruns on every resume, so the button follows
        // changes made while this screen was away.
        if (SolitaireApplication.getDatabase().countUnfinishedGames(this.solitaireVariant.variantId) == 0) {
            hasSavedGame = false;
        }
        this.detailsBinding.continueGame.setVisibility(hasSavedGame ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are not called,
        // so the star items would never appear.
        setHasOptionsMenu(true);
        this.detailsBinding.newGame.setOnClickListener(new NewGameClickListener(this));
        this.detailsBinding.continueGame.setOnClickListener(new ContinueGameClickListener(this));
    }

    @Override
    public TabsFragment.TabPagerAdapter createAdapter() {
        // solitaireVariant is assigned only here. The tab suppliers dereference it, so they require
        // this to have run first.
        this.solitaireVariant = SolitaireVariant.forId(DetailsFragmentArgs.fromBundle(requireArguments()).getSolitaireId());
        this.storageKey = "details";
        ArrayList arrayList = new ArrayList();
        // Only the rules tab gets a consumer tied to the variant; the other three tabs pass
        // NoopConsumer.INSTANCE as their consumer.
        MultiActionConsumer multiActionConsumer = new MultiActionConsumer(this.solitaireVariant, 2);

        TabIconConsumer rules = new TabIconConsumer(R.string.rules, R.drawable.solitaire_icon, multiActionConsumer);
        RulesFragmentSupplier action = new RulesFragmentSupplier(this);
        arrayList.add(new TabsFragment.TabPage(rules, action));

        TabIconConsumer stats = new TabIconConsumer(R.string.stats, R.drawable.ic_outline_insights_24, NoopConsumer.INSTANCE);
        StatsFragmentSupplier action2 = new StatsFragmentSupplier(this);
        arrayList.add(new TabsFragment.TabPage(stats, action2));

        TabIconConsumer leaderboard = new TabIconConsumer(R.string.leaderboard, R.drawable.ic_baseline_leaderboard_24, NoopConsumer.INSTANCE);
        LeaderboardFragmentSupplier leaderboardFragmentSupplier = new LeaderboardFragmentSupplier(this);
        arrayList.add(new TabsFragment.TabPage(leaderboard, leaderboardFragmentSupplier));

        TabIconConsumer games = new TabIconConsumer(R.string.matches, R.drawable.ic_baseline_casino_24, NoopConsumer.INSTANCE);
        GamesFragmentSupplier gamesFragmentSupplier = new GamesFragmentSupplier(this);
        arrayList.add(new TabsFragment.TabPage(games, gamesFragmentSupplier));

        // Pages are added in the order rules, stats, leaderboard, matches, which fixes their tab
        // positions 0 to 3.
        return new TabsFragment.TabPagerAdapter(arrayList);
    }
}
