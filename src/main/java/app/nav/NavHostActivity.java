package app.nav;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;

import androidx.core.app.TaskStackBuilder;
import androidx.core.os.BundleKt;

import androidx.customview.widget.Openable;

import androidx.navigation.NavController;
import androidx.navigation.NavDeepLinkBuilder;
import androidx.navigation.NavDeepLinkRequest;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.ui.AppBarConfiguration;

import databinding.AppBarBinding;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.sequences.FilteringSequence;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.sequences.TransformingSequence;

import java.util.ArrayList;
import java.util.Set;

import it.garromex.game.solitaire.R;

/**
 * Hosts nav_host_fragment_content_main. Subclasses must set appBarConfiguration before Up is
 * handled and appBarBinding before the first destination change.
 */
public class NavHostActivity extends GoogleSignInActivity {

    public AppBarConfiguration appBarConfiguration;

    public AppBarBinding appBarBinding;

    @Override
    public void onDestroy() {
        // Cleared so the activity stops holding its views after destroy; nothing may read these
        // fields after this point.
        appBarConfiguration = null;
        appBarBinding = null;
        super.onDestroy();
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // Only AppCompat's menu implementation supports showing icons on overflow items; other
        // menus are left as they are.
        if (menu instanceof MenuBuilder)
            ((MenuBuilder) menu).setOptionalIconsVisible(true);
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Both branches fail with IllegalArgumentException when the id is missing, since
     * requireViewById (API 28+) throws that itself.
     */
    public final NavController findNavController() {
        View view;
        if (Build.VERSION.SDK_INT >= 28) {
            view = requireViewById(R.id.nav_host_fragment_content_main);
        } else {
            view = findViewById(R.id.nav_host_fragment_content_main);
            if (view == null)
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
        }
        // Walk up the view hierarchy and take the first NavController found
        Sequence<View> ancestors = SequencesKt.generateSequence(view, j1.x_2.a.O);
        Sequence<NavController> mapped = new TransformingSequence<>(ancestors, j1.x_2.b.O);
        Sequence<NavController> filtered = new FilteringSequence<>(mapped, false, db.h_2.O);
        NavController controller = SequencesKt.firstOrNull(filtered);
        if (controller != null)
            return controller;

        // Thrown when no view from the host view upward yields a controller, for instance when
        // called before setContentView.
        throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.nav_host_fragment_content_main);
    }

    @Override
    public final boolean onSupportNavigateUp() {
        NavController navController = findNavController();
        AppBarConfiguration configuration = appBarConfiguration;
        Openable openableLayout = configuration.getOpenableLayout();
        NavDestination currentDestination = navController.getCurrentDestination();
        Set<Integer> topLevelDestinations = configuration.getTopLevelDestinations();

        // With an openable layout configured and this check passing, Up opens the layout and is
        // consumed instead of navigating.
        if (openableLayout != null && currentDestination != null && k4.f_2.g(currentDestination, topLevelDestinations)) {
            openableLayout.open();
            return true;
        }

        // Only this branch rebuilds a task; otherwise Up pops the back stack.
        if (navController.h() == 1) {
            Activity hostActivity = navController.activity;
            Intent hostIntent;
            Bundle hostExtras;
            if (hostActivity != null && (hostIntent = hostActivity.getIntent()) != null) {
                hostExtras = hostIntent.getExtras();
            } else {
                hostExtras = null;
            }

            // Whether deepLinkIds is present selects between the two rebuild paths.
            if ((hostExtras == null ? null : hostExtras.getIntArray("android-support-nav:controller:deepLinkIds")) == null) {
                // Not started from an explicit deep link: relaunch the task up to the first parent graph
                int deepLinkId = currentDestination.getId();
                NavGraph parent = currentDestination.getParent();
                // Climbs graphs until one's start destination is not the level just left. Example:
                // D starts graph G1, so climb; G1 sits in G2 whose start is S, and S != G1, so the
                // task is relaunched into G2.
                while (parent != null) {
                    if (parent.getStartDestinationId() != deepLinkId) {
                        Bundle args = new Bundle();
                        Activity activity = navController.activity;
                        // When the launch intent carries data, it is forwarded along with the
                        // arguments its deep link matches in the graph, defaults filled in.
                        if (activity != null && activity.getIntent() != null && activity.getIntent().getData() != null) {
                            Intent intent = activity.getIntent();
                            args.putParcelable("android-support-nav:controller:deepLinkIntent", intent);

                            NavGraph graph = navController.c_4;
                            Intent intent1 = navController.activity.getIntent();
                            NavDeepLinkRequest deepLinkRequest = new NavDeepLinkRequest(intent1);
                            NavDestination.DeepLinkMatch matchResult = graph.matchDeepLink(deepLinkRequest);

                            if (matchResult != null) {
                                NavDestination destination = matchResult.getDestination();
                                Bundle matchingArgs = matchResult.getMatchingArgs();
                                Bundle addInDefaultArgs = destination.addInDefaultArgs(matchingArgs);
                                args.putAll(addInDefaultArgs);
                            }
                        }
                        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);
                        int id = parent.getId();
                        // Cleared so the new task holds only the chosen parent graph.
                        deepLinkBuilder.destinations.clear();
                        deepLinkBuilder.destinations.add(new NavDeepLinkBuilder.PendingDestination(id, null));
                        if (deepLinkBuilder.graph != null)
                            deepLinkBuilder.verifyAllDestinations();
                        deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", args);

                        TaskStackBuilder builder = deepLinkBuilder.createTaskStackBuilder();
                        // The current activity finishes after the new task starts, so it is not
                        // left beneath it.
                        builder.startActivities();
                        Activity activity1 = navController.activity;
                        if (activity1 != null) {
                            activity1.finish();
                        }
                        return true;
                    }
                    deepLinkId = parent.getId();
                    parent = parent.getParent();
                }
            } else if (navController.f) {
                // Started from an explicit deep link: rebuild the stack from the stored destination ids
                Activity activity = navController.activity;
                Intent intent = activity.getIntent();
                Bundle deepLinkIntentData = intent.getExtras();

                // Non-null here because the branch condition checked it. argList may be null
                // (every destination gets null arguments); if present it needs at least one entry
                // per id, or get throws.
                int[] idArray = deepLinkIntentData.getIntArray("android-support-nav:controller:deepLinkIds");
                ArrayList<Integer> idList = new ArrayList<>(idArray.length);
                for (int idItem : idArray) {
                    idList.add(idItem);
                }
                ArrayList<Bundle> argList = deepLinkIntentData.getParcelableArrayList("android-support-nav:controller:deepLinkArgs");

                int lastDestId = ((Number) qa.h_2.P(idList)).intValue();
                if (argList != null)
                    qa.h_2.P(argList);

                if (!idList.isEmpty()) {
                    NavDestination currentGraph = navController.e(navController.getGraph(), lastDestId);
                    if (currentGraph instanceof NavGraph)
                        lastDestId = NavGraph.Companion.findStartDestination((NavGraph) currentGraph).getId();

                    currentDestination = navController.getCurrentDestination();
                    // The stack is rebuilt only when the current destination matches; otherwise Up
                    // falls back to super.
                    boolean atRoot = currentDestination != null && lastDestId == currentDestination.getId();
                    if (atRoot) {
                        NavDeepLinkBuilder deepLinkBuilder = new NavDeepLinkBuilder(navController);

                        // Stored deep-link extras are merged after the intent entry, so a key they
                        // share replaces it.
                        Pair<String, Intent> pair = new Pair<>("android-support-nav:controller:deepLinkIntent", intent);
                        Bundle globalArgs = BundleKt.bundleOf(pair);
                        Bundle extrasDeepLinkExtras = deepLinkIntentData.getBundle("android-support-nav:controller:deepLinkExtras");
                        if (extrasDeepLinkExtras != null)
                            globalArgs.putAll(extrasDeepLinkExtras);

                        deepLinkBuilder.intent.putExtra("android-support-nav:controller:deepLinkExtras", globalArgs);
                        int idx = 0;

                        for (int destination : idList) {
                            int index = idx + 1;
                            // Guards index overflow; unreachable below 2^31 entries.
                            if (idx < 0) {
                                CollectionsKt.throwIndexOverflow();
                                throw null;
                            }
                            Bundle argsi = argList == null ? null : argList.get(idx);
                            deepLinkBuilder.destinations.add(new NavDeepLinkBuilder.PendingDestination(destination, argsi));
                            if (deepLinkBuilder.graph != null)
                                deepLinkBuilder.verifyAllDestinations();
                            idx = index;
                        }

                        TaskStackBuilder parentBuilder = deepLinkBuilder.createTaskStackBuilder();
                        parentBuilder.startActivities();
                        Activity activity1 = navController.activity;
                        if (activity1 != null) {
                            activity1.finish();
                        }

                        return true;
                    }
                }
            }
            return super.onSupportNavigateUp();
        }

        // If nothing could be popped, the activity's default Up handling runs.
        return navController.popBackStack() || super.onSupportNavigateUp();
    }
}
