/*
 * Shows the player's leaderboard rank as a button in a row next to a progress bar. The constructor
 * inflates the layout, binds both children and wires the click handler. Callers then set
 * rankResult and call refreshView, which picks one of five looks: nothing while rankResult is
 * null, a sign-in prompt, a retry prompt after other errors, the rank itself, or the spinner while
 * there is neither an error nor a score.
 */
package it.garromex.base.google;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBindings;

import app.ads.GamesHelper;
import app.ads.PlayGamesAuth;
import app.ads.RankViewClickListener;
import app.ads.ScoreRankLoader;
import app.ui.binding.ButtonRowBinding;
import app.util.CompatUtils;
import ui.ColorUtils;

import it.garromex.game.solitaire.R;

public class PlayRankView extends RelativeLayout {

    public ButtonRowBinding binding;
    public ScoreRankLoader rankResult;

    public PlayRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_play_rank, this);
        // id is reused for the missing-view message: it still names button1 if the button lookup
        // fails, and names progress if only the progress bar is missing.
        int id = android.R.id.button1;
        Button button = ViewBindings.findChildViewById(this, id);
        if (button != null) {
            id = android.R.id.progress;
            ContentLoadingProgressBar progressBar = ViewBindings.findChildViewById(this, id);
            if (progressBar != null) {
                binding = new ButtonRowBinding(this, button, progressBar);
                CompatUtils.enableLayoutTransition(this);
                binding.actionButton.setOnClickListener(new RankViewClickListener(this));
                // refreshView runs here while rankResult is still null, so a new view starts with
                // both children invisible.
                refreshView();
                return;
            }
        }
        String resourceName = getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @SuppressLint("SetTextI18n")
    public final void refreshView() {

        // This text survives only in the branches that hide the button; every branch that shows
        // the button sets its own text.
        binding.actionButton.setText("10.000th");

        if (rankResult == null) {
            binding.actionButton.setVisibility(INVISIBLE);
            binding.progressBar.setVisibility(INVISIBLE);
            return;
        }

        if (PlayGamesAuth.isSignInRequired(rankResult.error)) {
            binding.progressBar.setVisibility(INVISIBLE);
            binding.actionButton.setVisibility(VISIBLE);
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_play_games_controller_vd_24, 0, 0, 0);
            binding.actionButton.setText(R.string.play_games_share_score);
        } else if (rankResult.error != null) {
            binding.progressBar.setVisibility(INVISIBLE);
            binding.actionButton.setVisibility(VISIBLE);
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_outline_refresh_24, 0, 0, 0);
            binding.actionButton.setText(R.string.play_games_share_score_error);
        } else if (rankResult.rankedScore != null) {
            // getRank is cast from long to int. Example: rank 2 gives the crown and
            // GamesHelper.colors[2]; rank 15 gives no icon and colors[0], the same tint as rank 0.
            int rank = (int) rankResult.rankedScore.getRank();
            boolean isTop3 = rank >= 0 && rank <= 3;
            binding.progressBar.setVisibility(INVISIBLE);
            binding.actionButton.setVisibility(VISIBLE);
            binding.actionButton.setText(rankResult.rankedScore.getDisplayRank());
            binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(isTop3 ? R.drawable.ic_crown : 0, 0, 0, 0);
            Button button = binding.actionButton;
            ColorUtils.tint(button, ColorStateList.valueOf(button.getResources().getColor(GamesHelper.colors[isTop3 ? rank : 0])));
        } else {
            binding.actionButton.setVisibility(INVISIBLE);
            binding.progressBar.setVisibility(VISIBLE);
        }
    }
}
