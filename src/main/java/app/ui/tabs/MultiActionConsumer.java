/*
 * Dispatches on kind: 0 passes an AchievementEntry array to an AchievementsFragment, 1 sets a
 * NavHeaderController's state to 0 and ignores the value, and any other kind sets an ImageView's
 * image level from a SolitaireVariant's variantId.
 */
package app.ui.tabs;

import android.widget.ImageView;

import it.garromex.base.fragment.AchievementsFragment;

import java.util.function.Consumer;

import app.ads.AchievementEntry;
import app.ads.NavHeaderController;
import app.solitaire.game.SolitaireVariant;

public final class MultiActionConsumer implements Consumer {
	public final int kind;
	public final Object target;

	public MultiActionConsumer(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object value) {
		switch(kind){
			case 0:
		((AchievementsFragment) this.target).updateProgress((AchievementEntry[]) value);
		return;
			case 1:
		((NavHeaderController) this.target).setState(0);
		return;
			default:
		SolitaireVariant variant = (SolitaireVariant) this.target;
		ImageView view = (ImageView) value;
		// variantId must parse as a decimal integer or NumberFormatException is thrown; for
		// example "3" sets the view's drawable to level 3.
		view.setImageLevel(Integer.parseInt(variant.variantId));
		return;
		}
	}

	@Override
	public Consumer andThen(Consumer after) {
		switch (kind){
			case 0:
		return Consumer.super.andThen(after);
			case 1:
        return Consumer.super.andThen(after);
			default:
        return Consumer.super.andThen(after);
        }
	}


}
