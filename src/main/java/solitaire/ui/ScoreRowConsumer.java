/*
 * For each achievement entry given, tries to unlock it against the win activity and, when that
 * succeeds, appends a bound row to the win screen's score table.
 */
package solitaire.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;

import androidx.viewbinding.ViewBindings;

import app.ads.AchievementEntry;
import app.promotion.AchievementAdapter;
import app.promotion.ItemViewHolder;

import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.activity.SolitaireWinActivity;

import java.util.function.Consumer;

public final class ScoreRowConsumer
		implements Consumer {

	@Override
	public final void accept(Object obj) {
		AchievementEntry achievement = (AchievementEntry) obj;

		// When unlock returns false, no row is added and the table's visibility is left unchanged.
		if (achievement.unlock(activity)) {
			// Visibility is set for every unlocked entry before the row is inflated, so the table
			// shows even if the row check below then fails.
			activity.binding.table.setVisibility(View.VISIBLE);
			ViewGroup viewGroup = activity.binding.table;
			View view = activity.getLayoutInflater()
					.inflate(R.layout.item_score_table_achievement, viewGroup, false);
			// The row is attached before its children are checked, so a row that fails the check
			// stays in the table when the exception is thrown.
			viewGroup.addView(view);

			// Verifica che la riga contenga tutte le view richieste.
			int missingId = android.R.id.icon;
			// missingId always holds the id being checked at that moment; for example, with icon
			// present and text1 absent, the message names android:id/text1.
			if (ViewBindings.findChildViewById(view, android.R.id.icon) != null) {
				missingId = android.R.id.text1;
				if (ViewBindings.findChildViewById(view, android.R.id.text1) != null) {
					missingId = R.id.xp;
					if (ViewBindings.findChildViewById(view, R.id.xp) != null) {
						TableRow row = (TableRow) view;
						ItemViewHolder achievementHolder = new ItemViewHolder(row);
						AchievementAdapter.bindAchievement(achievementHolder,
								achievement);
						achievementHolder.setText(android.R.id.text2, "");
						return;
					}
				}
			}
			String resourceName = view.getResources().getResourceName(missingId);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}
	}

	public ScoreRowConsumer(SolitaireWinActivity solitaireWinActivity) {
		this.activity = solitaireWinActivity;
	}

	/**
	 * Context {@link SolitaireWinActivity}.
	 */
	public final SolitaireWinActivity activity;
}
