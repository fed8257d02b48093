/*
 * Retries a failed rank load when the rank view is clicked; nothing happens unless the view's
 * loader holds an error. A sign-in-required error starts an interactive sign-in whose success
 * refreshes the loader, and any other error triggers a direct reload.
 */
package app.ads;

import android.view.View;

import com.google.android.gms.common.api.ApiException;

import app.nav.GoogleSignInActivity;

import it.garromex.base.google.PlayRankView;

public final class RankViewClickListener implements View.OnClickListener {

    public final PlayRankView rankView;

    public RankViewClickListener(PlayRankView rankView) {
        this.rankView = rankView;
    }

    @Override
    public final void onClick(View v) {
        ScoreRankLoader loader = rankView.rankResult;
        if (loader == null || loader.error == null) {
            return;
        }
        ApiException apiErr = loader.error;
        if (PlayGamesAuth.isSignInRequired(apiErr)) {
            // The error is cleared before either retry starts, so clicks made while it runs return
            // at the null check above.
            loader.error = null;
            GoogleSignInActivity activity = loader.activity;
            ResultRefresher profileResult = new ResultRefresher(loader);
            ErrorHandlerConsumer authError = new ErrorHandlerConsumer(loader, 1);
            GamesHelper.signIn(activity, new ResultCallbackPair(profileResult, authError));
        }
        else {
            loader.error = null;
            loader.load();
        }
    }
}
