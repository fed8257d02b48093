/*
 * Forwards a click to the switch through performClick, so the switch flips and its own
 * checked-change listener runs as if it were tapped directly.
 */
package app.ui.tabs;

import android.view.View;

import it.garromex.base.fragment.LeaderboardFragment;

@lombok.RequiredArgsConstructor public final class ToggleClickListener implements View.OnClickListener
	{
	public final LeaderboardFragment fragment;
	
	@Override
	public final void onClick(View view) {
		fragment.binding.switchToggle.performClick();
	}
	}
