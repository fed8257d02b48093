/*
 * Stores the selected time span under OPTION_SPAN and reloads the leaderboard with false; span
 * must be an Integer or the cast throws.
 */
package app.ui.tabs;

import it.garromex.base.fragment.LeaderboardFragment;

import java.util.function.BiConsumer;

@lombok.RequiredArgsConstructor public final class SpanSelectListener implements BiConsumer
	{
	public final LeaderboardFragment fragment;
	
	@Override
	public final void accept(Object item, Object span)
		{
		
		fragment.preferenceHolder.store.setInt("OPTION_SPAN", (int) span);
		fragment.reloadLeaderboard(false);
		}
	}
