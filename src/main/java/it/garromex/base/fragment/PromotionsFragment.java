/*
 * Lists promotions in the shared recycler with material spacing. Each resume logs a screen view
 * and records a usage of the REFERRAL_PROMOTIONS functionality.
 */
package it.garromex.base.fragment;

import android.os.Bundle;
import android.view.View;

import it.garromex.game.solitaire.R;

import app.ads.Telemetry;

import app.functionality.ExpiringFunctionality;

import app.main.BaseApplication;

import app.promotion.PromotionsAdapter;

import app.ui.RecyclerViewUtils;

import app.ui.tabs.PromotionsCallback;
import app.ui.tabs.RecyclerFragment;

/**
 * Fragment listing promotions.
 */
public class PromotionsFragment extends RecyclerFragment {

    @Override
    public void onResume() {
        super.onResume();

        Telemetry.logScreenView(this);

        ExpiringFunctionality functionality = BaseApplication.instance.functionalities.getFunctionality("REFERRAL_PROMOTIONS");
        // This is the same functionality whose isFirstUsage check decides, in
        // PlayGamesMainActivity.onCreate, whether the promotion drawer is set up.
        functionality.recordUsage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RecyclerViewUtils.setupLinearLayoutWithSpacing(binding.recycler, R.dimen.material_spacing);
        binding.recycler.setAdapter(new PromotionsAdapter(new PromotionsCallback(this)));
    }
}
