/*
 * Shows the rows of a raw SQL query as a RecyclerView list of saved games, each with a creation
 * date, elapsed time and delete button. The constructor runs the query once on the shared
 * application database and registers two observers: ContentListener requeries the cursor when its
 * content changes, and DataSetListener sets `valid` and refreshes the list. Each position-based
 * method first moves the shared cursor to that row, so reads must directly follow the move. The
 * click handlers cast the adapter to GameHistoryAdapter to reach the solitaire id and the
 * GamesFragment callback.
 */
package app.db;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;
import android.os.Handler;
import android.provider.BaseColumns;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.main.BaseApplication;

import app.navigation.SavedGameDeleteTask;

import app.promotion.ClickableAdapter;
import app.promotion.ItemViewHolder;

import app.ui.DialogHelper;
import app.ui.IoUtils;

import game.stats.GameHistoryAdapter;

import it.garromex.game.solitaire.R;
import it.garromex.game.solitaire.fragment.GamesFragment;

import solitaire.ui.GameLoader;

import java.sql.Date;
import java.util.Arrays;
import java.util.Objects;


public abstract class CursorRecyclerAdapter<VH extends ItemViewHolder> extends ClickableAdapter {

	/**
	 * Opened in the constructor and closed only in finalize.
	 */
	public final Cursor cursor;
	public final int idColumn;
	/**
	 * False after the cursor is invalidated or a requery fails; the list then reports zero rows.
	 */
	public       boolean valid;


	public CursorRecyclerAdapter(final String sql, final Object ... params) {
		final BaseApplication app = BaseApplication.instance;
		// The database manager is created on first use and cached on the application, so later
		// adapters reuse it.
		final Database database = app.gameManager == null ? (app.gameManager = app.createGameManager()) : app.gameManager;
		// Each parameter is converted with Objects.toString, so a null parameter is bound as the
		// text "null".
		final String[] arguments = Arrays.stream(params).map(Objects::toString).toArray(StringArrayFactory.INSTANCE);
		this.cursor = database.database.rawQuery(sql, arguments);
		this.idColumn = this.cursor.getColumnIndexOrThrow(BaseColumns._ID);
		this.cursor.registerContentObserver(new ContentListener());
		this.cursor.registerDataSetObserver(new DataSetListener());

		this.valid = true;

		// Stable ids let RecyclerView match rows by their _ID across the full refreshes that
		// DataSetListener triggers.
		setHasStableIds(true);
	}


	@Override
	public final int getItemCount() {
		return this.valid ? this.cursor.getCount() : 0;
	}


	@Override
	public final long getItemId(final int position) {
		// Returns 0 when the cursor is invalid or the position is out of range, rather than
		// throwing.
		return this.valid && this.cursor.moveToPosition(position) ? this.cursor.getLong(this.idColumn) : 0;
	}


	@Override
	public final int getItemViewType(final int position) {
		moveToPositionOrThrow(position);

		return R.layout.item_game;
	}


	@Override
	public void finalize() throws Throwable {
		super.finalize();
		IoUtils.closeQuietly(this.cursor);
	}


	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
		final ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
		itemHolder.adapter = this;
		moveToPositionOrThrow(position);

		// Column 1 is the creation time and column 2 the elapsed time, both in milliseconds.
		final long creation = this.cursor.getLong(1);
		final long elapsed = this.cursor.getLong(2);

		itemHolder.setText(R.id.creation, GameHistoryAdapter.dateFormat.format(new Date(creation)));

		// Elapsed time drops the milliseconds and shows only the needed units: 3,725,000 ms gives
		// h=1, m=2, s=5 and "1:02:05"; 65,000 ms gives "1:05"; 7,000 ms gives "7".
		final long ms = elapsed % 1000L;
		final int s = (int) (elapsed % 60000L / 1000L);
		final int m = (int) (elapsed % 3600000L / 60000L);
		final int h = (int) (elapsed / 3600000L);

		final boolean prefixHours = h > 0;
		final boolean prefixMinutes = prefixHours || m > 0;

		final StringBuilder res = new StringBuilder(10);

		if (prefixHours) {
			res.append(h).append(":");
		}

		if (prefixMinutes) {
			if (m < 10 && prefixHours) {
				res.append('0');
			}
			res.append(m).append(":");
		}

		if (s < 10 && prefixMinutes) {
			res.append('0');
		}
		res.append(s);

		itemHolder.setText(R.id.elapsed, res.toString());
		// Clicks on the delete view are routed to this adapter's click handlers.
		itemHolder.setItemClickListener(R.id.delete);
	}


	@Override
	public final void onItemLongClick(final ItemViewHolder itemHolder, final View view, final int position) {
		moveToPositionOrThrow(position);
		// The subclass must be GameHistoryAdapter with a GamesFragment listener, or this throws
		// ClassCastException.
		final GameHistoryAdapter historyAdapter = (GameHistoryAdapter) this;
		// Column 0 holds the saved game's id, read as text.
		final String id = this.cursor.getString(0);
		final GamesFragment fragment = (GamesFragment) historyAdapter.callback;
		// Deletion runs through SavedGameDeleteTask, which is handed to the confirmation dialog.
		DialogHelper.showConfirmDialog(fragment.requireActivity(), R.string.confirm_delete, new SavedGameDeleteTask(fragment, historyAdapter.solitaireId, id));
	}


	@SuppressWarnings("WeakerAccess")
	@Override
	public final void onItemClick(final ItemViewHolder itemHolder, final View view, final int position) {
		moveToPositionOrThrow(position);
		final GameHistoryAdapter historyAdapter = (GameHistoryAdapter) this;
		final String id = this.cursor.getString(0);
		final Fragment fragment = (GamesFragment) historyAdapter.callback;
		// Loads the tapped saved game using the adapter's solitaire id and the row id.
		new GameLoader(fragment.requireActivity()).loadGame(historyAdapter.solitaireId, id);
	}


	/**
	 * Throws IllegalStateException when the cursor is invalid or the position is out of range.
	 */
	public final void moveToPositionOrThrow(final int position) {
		if (!this.valid) {
			throw new IllegalStateException("this should only be called when the cursor is valid");
		} else if (!this.cursor.moveToPosition(position)) {
			throw new IllegalStateException("couldn't move cursor to position " + position);
		}
	}


	public class ContentListener extends ContentObserver {

		public ContentListener() {
			// Handler() binds to the constructing thread's Looper, so the adapter must be created
			// on a Looper thread, and change callbacks run on that thread.
			super(new Handler());
		}


		@Override
		public boolean deliverSelfNotifications() {
			return true;
		}


		@Override
		public void onChange(final boolean selfChange) {
			if (!CursorRecyclerAdapter.this.cursor.isClosed()) {
				// A successful requery fires DataSetListener.onChanged, which refreshes the list;
				// a failed one leaves the list empty.
				CursorRecyclerAdapter.this.valid = CursorRecyclerAdapter.this.cursor.requery();
			}
		}
	}


	public class DataSetListener extends DataSetObserver {

		@Override
		public void onChanged() {
			CursorRecyclerAdapter.this.valid = true;
			CursorRecyclerAdapter.this.notifyDataSetChanged();
		}


		@Override
		public void onInvalidated() {
			// Invalidation empties the list until the next successful requery.
			CursorRecyclerAdapter.this.valid = false;
			CursorRecyclerAdapter.this.notifyDataSetChanged();
		}
	}
}
