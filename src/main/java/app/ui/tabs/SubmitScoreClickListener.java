/*
 * On click, takes the leaderboard id from the fragment's arguments, the span from the selected
 * spinner item and the collection from the switch (on gives 3, off gives 0). It hands them with
 * the activity to a LeaderboardScoreConsumer run through GamesHelper, with API errors sent to
 * Telemetry.
 */
package app.ui.tabs;

import android.view.View;

import it.garromex.base.fragment.LeaderboardFragment;

import app.ads.GamesHelper;
import app.ads.LeaderboardScoreConsumer;
import app.ads.Telemetry;
import app.nav.GoogleSignInActivity;
import app.promotion.TimeSpanAdapter;

@lombok.RequiredArgsConstructor public final class SubmitScoreClickListener implements View.OnClickListener
	{ 
    public final LeaderboardFragment fragment;
	
	@Override
	public final void onClick(View v)
        {
			// fromBundle throws IllegalArgumentException when the arguments lack a non-null
			// leaderboardId.
			String leaderboardId = LeaderboardFragmentArgs.fromBundle(fragment.getArguments()).getLeaderboardId();
			int span = ((TimeSpanAdapter.TimeSpanItem) fragment.binding.spinner.getSelectedItem()).value;
			int collection = fragment.binding.switchToggle.isChecked() ? 3 : 0;
			GoogleSignInActivity activity = (GoogleSignInActivity) fragment.getActivity();
			GamesHelper.withLeaderboardsClient(activity, new LeaderboardScoreConsumer(leaderboardId, span, collection, activity), Telemetry::logApiError);
        }

	}
