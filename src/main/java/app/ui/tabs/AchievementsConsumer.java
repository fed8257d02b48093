package app.ui.tabs;

import it.garromex.base.fragment.AchievementsFragment;

import java.util.function.Consumer;

import app.ads.AchievementEntry;
import app.ads.NavHeaderController;
import com.google.android.gms.games.Player;

/**
 * Routes a value by kind: 0 sends an AchievementEntry array to an AchievementsFragment, any other
 * kind binds a Player to a NavHeaderController.
 */
public final class AchievementsConsumer implements Consumer {
	public final int kind;
	public final Object target;

	public AchievementsConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		switch(kind){
			case 0:
		((AchievementsFragment) this.target).updateProgress((AchievementEntry[]) value);
		return;
			// Every kind other than 0 lands here, so the target must be a NavHeaderController.
			default:
		NavHeaderController.bindProfile((NavHeaderController) this.target, (Player) value);
		return;
		}
	}

	@Override
	public Consumer andThen(Consumer after) {
		switch (kind){
			case 0:
		return Consumer.super.andThen(after);
			default:
        return Consumer.super.andThen(after);
        }
	}


}
