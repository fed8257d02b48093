package app.ui.tabs;

import it.garromex.base.fragment.AchievementsFragment;

import java.util.function.Consumer;

import app.ads.Achievement;
import app.ads.NavHeaderController;
import r5.i_2;

/**
 * Routes a value by kind: 0 sends a Achievement array to an AchievementsFragment, any other
 * kind binds an i_2 to a NavHeaderController.
 */
public final class AchievementsConsumer implements Consumer {
	public final int kind;
	public final Object target;

	public AchievementsConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object p1) {
		switch(kind){
			case 0:
		((AchievementsFragment) this.target).updateProgress((Achievement[]) p1);
		return;
			// Every kind other than 0 lands here, so the target must be a NavHeaderController.
			default:
		NavHeaderController.bindProfile((NavHeaderController) this.target, (i_2) p1);
		return;
		}
	}

	@Override
	public Consumer andThen(Consumer p1) {
		switch (kind){
			case 0:
		return Consumer.super.andThen(p1);
			default:
        return Consumer.super.andThen(p1);
        }
	}


}
