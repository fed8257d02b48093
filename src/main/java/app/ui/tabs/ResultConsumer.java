/*
 * Handles asynchronous results by kind, with target holding what each kind needs. Kind 0 shows the
 * player's own LeaderboardScore in a LeaderboardFragment; kind 1 logs an unlock for the
 * achievement id in target; kind 2 caches a signed-in account, logs a login and forwards the
 * account to the next consumer; any other kind refreshes a StatsFragment. Kind 1 and the default
 * kind ignore the result value.
 */
package app.ui.tabs;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import it.garromex.base.fragment.LeaderboardFragment;
import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.fragment.StatsFragment;

import java.util.function.Consumer;

import java.util.Objects;

import app.ads.GamesHelper;
import app.ads.PlayGamesAuth;
import app.ads.Telemetry;
import app.promotion.LeaderboardAdapter;
import com.google.android.gms.games.leaderboard.LeaderboardScore;

public final class ResultConsumer implements Consumer
	{
	
	/**
	 * Selects the branch in accept; any value other than 0, 1 or 2 takes the stats branch.
	 */
	public final int kind;
	public final Object target;

	public ResultConsumer(Object target, int kind)
		{
		this.kind = kind;
		this.target = target;
		}

	@Override
	public final void accept(Object result)
    {
		switch (kind)
			{
			case 0:
				LeaderboardFragment fragment = (LeaderboardFragment)target;
				LeaderboardScore score = (LeaderboardScore)result;
				// A result arriving after the view or holder is gone is dropped, and the refresh
				// indicator is left as is.
				if (fragment.playerScoreHolder != null && fragment.binding != null)
					{
						if (score.isDataValid())
							{
								// -1 marks a player without an entry on the list
								if (score.getRank() == -1L)
									{
										// An unranked player still gets an icon and a name, with a
										// fixed message in place of score and level; the user
										// drawable is the fallback image.
										fragment.playerScoreHolder.loadImage(android.R.id.icon, score.getScoreHolderIconImageUrl(), R.drawable.user);
										fragment.playerScoreHolder.setText(R.id.title, score.getScoreHolderDisplayName());
										fragment.playerScoreHolder.setTextRes(R.id.description, R.string.not_on_highscore_list);
										fragment.playerScoreHolder.setVisible(R.id.score, false);
										fragment.playerScoreHolder.setVisible(R.id.level, false);
										// The title is hidden when the display name is null or
										// empty.
										fragment.playerScoreHolder.setVisible(R.id.title, !TextUtils.isEmpty(score.getScoreHolderDisplayName()));
									}
								else
									LeaderboardAdapter.bindScore(score, fragment.playerScoreHolder);
								}
								// The row follows isDataValid even when nothing was bound, so a false
								// result hides any earlier row.
								fragment.binding.playerScoreBinding.root.setVisibility(score.isDataValid() ? View.VISIBLE: View.GONE);
								// The refresh spinner stops only when a result was handled while
								// the view and holder exist.
								fragment.binding.secondaryRefreshLayout.setRefreshing(false);
							}
				break;
				
			case 1:
				String achievementId = (String)this.target;
				Bundle bundle = new Bundle();
				bundle.putString("achievement_id", achievementId);
				Telemetry.logEvent("unlock_achievement", bundle);
				// Throws NullPointerException when no logger is set, after the event was already
				// logged.
				Objects.requireNonNull(GamesHelper.logger);
				break;
				
			case 2:
				Consumer next = (Consumer)target;
				GoogleSignInAccount account = (GoogleSignInAccount)result;
				// Cached before logging and forwarding, so the next consumer can already read
				// PlayGamesAuth.cachedAccount.
				PlayGamesAuth.cachedAccount = account;
				Telemetry.logEvent("login", new Bundle());
				next.accept(account);
				break;
				
				
			default:
				
				StatsFragment stats = (StatsFragment)target; 
				stats.updateStats();
				break;
			}
		}

	/**
	 * Every kind uses the interface's default composition, which runs this consumer and then after
	 * with the same value.
	 */
	@Override
	public Consumer andThen(Consumer after)
		{
		switch (kind)
			{
			case 0:
				return Consumer.super.andThen(after);
			case 1:
				return Consumer.super.andThen(after);
			case 2:
				return Consumer.super.andThen(after);
			default:
				return Consumer.super.andThen(after);
			}
		}

	}
