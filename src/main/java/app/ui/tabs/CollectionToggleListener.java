/*
 * Saves the collection switch state under the OPTION_COLLECTION key, then reloads the fragment's
 * leaderboard, passing false.
 */
package app.ui.tabs;

import android.widget.CompoundButton;

import it.garromex.base.fragment.LeaderboardFragment;

@lombok.RequiredArgsConstructor public final class CollectionToggleListener implements CompoundButton.OnCheckedChangeListener
	{
	public final LeaderboardFragment fragment;
	@Override
	public final void onCheckedChanged(CompoundButton button, boolean isChecked)
		{

		fragment.preferenceHolder.store.setBoolean("OPTION_COLLECTION", isChecked);
		fragment.reloadLeaderboard(false);
		}

	}
