/*
 * Extends the main activity with a promotions entry in the navigation drawer. setupNavigationView
 * adds a header controller and the promotion menu. onCreate acts only while the
 * REFERRAL_PROMOTIONS functionality reports first usage: it installs a PromotionDrawer on the
 * toolbar and hooks an OpenPromotionsAction to the openPromotions item.
 */
package it.garromex.base.activity;

import android.os.Bundle;

import com.google.android.material.appbar.MaterialToolbar;

import it.garromex.base.view.NavigationView;

import it.garromex.game.solitaire.R;

import app.ads.NavHeaderController;

import app.functionality.ExpiringFunctionality;

import app.main.BaseApplication;

import app.nav.MainActivity;

import androidx.navigation.NavController;

import drawer.DestinationListener;
import drawer.OpenPromotionsAction;
import drawer.PromotionDrawer;

public class PlayGamesMainActivity extends MainActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseApplication application = BaseApplication.instance;
        ExpiringFunctionality promotionsFunctionality = application.functionalities.getFunctionality("REFERRAL_PROMOTIONS");
        // Once that functionality has been used, the rest of this method is skipped, so no
        // promotion drawer or action is set up.
        if (!promotionsFunctionality.isFirstUsage()) return;

        // The drawer is created only when none exists yet. It takes the graph's start destination
        // and follows later destination changes through DestinationListener.
        if (drawerHelper == null) {
            MaterialToolbar toolbar = appBarBinding.toolbar;
            PromotionDrawer promotionDrawer = new PromotionDrawer(toolbar);
            drawerHelper = promotionDrawer;
            NavController controller = findNavController();
            promotionDrawer.startDestinationId = controller.getGraph().getStartDestination();
            controller.addOnDestinationChangedListener(new DestinationListener(promotionDrawer));
        }

        NavigationView navigationView = rootBinding.navigationView;
        OpenPromotionsAction action = new OpenPromotionsAction(drawerHelper, navigationView, R.id.openPromotions);
        // The action is registered as a listener of the functionality and is also applied right
        // away, instead of waiting for a listener call.
        promotionsFunctionality.listeners.add(action);
        action.apply();
    }

    @Override
    public void setupNavigationView(NavigationView navigationView) {
        super.setupNavigationView(navigationView);
        new NavHeaderController(navigationView);
        // The promotion menu is inflated after the base setup and the header controller.
        navigationView.inflateMenu(R.menu.promotion_main_drawer);
    }
}
