/*
 * Shows leaderboard scores paged in by a LeaderboardPager, with one extra trailing row while the
 * pager reports more to load. Rows without an entry act as loading or error rows. Binding a
 * loading row asks the pager to load from that position. Clicking an error row either starts
 * sign-in or retries the load. Changes the pager reports through the ChangeSet reach the adapter's
 * notifyItemRange methods through PostingListener wrappers.
 */
package app.promotion;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.RetryRowChangedRunnable;
import app.ads.ErrorRowRefresher;
import app.ads.GamesHelper;
import app.ads.LeaderboardPager;
import app.ads.NoOpRunnable;
import app.ads.ResultCallbackPair;
import app.ads.ScoreLoadConsumer;
import app.nav.GoogleSignInActivity;
import app.ui.PostingListener;

import it.garromex.game.solitaire.R;

import app.list.ChangeSet;
import app.list.ChangeSetBuilder;

import com.google.android.gms.games.Player;

import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreRef;

public class LeaderboardAdapter extends ClickableAdapter {
    public final int loadingLayout;
    public final int scoreLayout;

    public final LeaderboardPager pager;
    public final ChangeSet diffs;

    public LeaderboardAdapter(final LeaderboardPager pager) {
        // ChangeSetBuilder takes the callbacks by position, so reordering inserted, removed and changed sends each
        // kind of range to a different forwarding method.
        this.diffs = new ChangeSetBuilder(
                new PostingListener(new RangeInsertedCallback(this)),
                new PostingListener(new RangeRemovedCallback(this)),
                new PostingListener(new RangeChangedCallback(this))
        );
        this.loadingLayout = R.layout.item_loading;
        this.scoreLayout = R.layout.item_score;
        this.pager = pager;
        // Stable ids rely on getItemId, which returns the score rank for real rows.
        this.setHasStableIds(true);
    }

    @Override
    public final int getItemCount() {
        // The "more" row adds one slot. For example, 25 buffered scores with hasMore give 26 rows,
        // the last being a loading row. No buffer and nothing more gives 0, which the max raises
        // to one placeholder row.
        final int viewable = this.pager.hasMore ? 1 : 0;
        final int total = this.pager.currentBuffer != null ? (viewable + this.pager.currentBuffer.getCount()) : viewable;

        return Math.max(1, total);
    }

    @Override
    public long getItemId(final int position) {
        final LeaderboardScore entry = this.pager.getEntry(position);
        // A row without an entry gets -1 at position 0 and -2 elsewhere. This keeps a top
        // placeholder and a trailing loading row on different ids.
        return entry == null ? (position == 0 ? -1L : -2L) : ((LeaderboardScoreRef) entry).getRank();
    }

    @Override
    public final int getItemViewType(final int position) {
        final LeaderboardScore entry = this.pager.getEntry(position);
        return entry == null ? this.loadingLayout : this.scoreLayout;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        holder.adapter = this;
        final LeaderboardScore entry = this.pager.getEntry(position);
        if (entry == null) {
            final int errorId = this.pager.errorMessageRes;
            // An errorMessageRes of 0 means no error, so the row shows the spinner and requests
            // data. Any other value is shown as the row text.
            if (errorId == 0) {
                holder.setVisibility(R.id.loading_progress, View.VISIBLE);
                holder.setVisibility(R.id.text, View.GONE);

                // Binding the loading row starts the next load from this position. Results come
                // back through diffs, and NoOpRunnable is the completion action.
                this.pager.load(position, diffs, NoOpRunnable.INSTANCE);
            } else {
                holder.setVisibility(R.id.loading_progress, View.GONE);
                holder.setTextRes(R.id.text, errorId);
            }
        } else {
            bindScore(entry, holder);
        }
    }

    @Override
    public void onItemClick(final ItemViewHolder holder, final View view, final int position) {
        final int errorId = this.pager.errorMessageRes;
        // When the user is not signed in, a row click starts sign-in. It passes a
        // ResultCallbackPair holding a ScoreLoadConsumer and an ErrorRowRefresher, both tied to
        // this row's position and diffs.
        if (errorId == R.string.leaderboard_not_logged) {
            final GoogleSignInActivity activity = this.pager.activity;
            GamesHelper.signIn(activity,
                    new ResultCallbackPair(
                            new ScoreLoadConsumer(this.pager, position, diffs),
                            new ErrorRowRefresher(diffs, position))
            );
        } else if (errorId == R.string.leaderboard_loading_error) {
            // After a loading error, a click retries the load from this row, with a
            // RetryRowChangedRunnable for the same position.
            this.pager.load(position, diffs, new RetryRowChangedRunnable(diffs, position));
        }
    }

    public static void bindScore(final LeaderboardScore entry, final ItemViewHolder holder) {
        final int rank = (int) entry.getRank();
        // Ranks 0 to 3 count as top ranks. They drop the rank prefix from the title and show the
        // level badge instead.
        final boolean topRank = rank >= 0 && rank <= 3;
        final Player scoreHolder = entry.getScoreHolder();
        holder.loadImage(android.R.id.icon, entry.getScoreHolderIconImageUrl(), R.drawable.user);

        // For example, rank 12 gives "12° Name", while rank 2 gives just the display name.
        holder.setText(R.id.title, (topRank ? "" : (entry.getRank() + "° ")) + entry.getScoreHolderDisplayName());
        holder.setText(R.id.description, scoreHolder == null ? null : scoreHolder.getTitle());
        holder.setText(R.id.score, entry.getDisplayScore());

        holder.setVisible(R.id.level, topRank);
        // Top ranks index the color array by rank, and others use index 0. So rank 3 reads
        // colors[3], and the array needs at least four entries.
        final int color = GamesHelper.colors[(int) (topRank ? entry.getRank() : 0)];
        final ImageView profile = holder.findView(R.id.level);
        if (profile != null) {
            profile.setColorFilter(profile.getResources().getColor(color));
        }
    }
}
