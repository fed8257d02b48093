/*
 * Feeds a recycler list with one variant's played games, read by a SQL query over the GAME table
 * that takes the id, start date, elapsed time and the completed and lose flags. The adapter keeps
 * the variant id and a callback, and closes its cursor when it leaves the RecyclerView.
 */
package game.stats;

import app.db.CursorRecyclerAdapter;

import app.promotion.ItemViewHolder;

import app.ui.IoUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class GameHistoryAdapter extends CursorRecyclerAdapter<ItemViewHolder> {
    public static final DateFormat dateFormat;
    public final String solitaireId;
    public final HistoryCallback callback;
    
    static {
        // Built once for the class, in the default locale's short date and short time style, and
        // shared by every adapter.
        dateFormat = SimpleDateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
    }
    
    public GameHistoryAdapter(final String solitaireId, final HistoryCallback callback) {
        // solitaireId binds the single ? placeholder; rows sort by COMPLETED ascending, then by
        // STOP_DATE with the latest first.
        super("SELECT _id, START_DATE, ELAPSED, COMPLETED, LOSE FROM GAME WHERE SOLITAIRE_ID=? ORDER BY COMPLETED ASC, STOP_DATE DESC", solitaireId);
        this.solitaireId = solitaireId;
        this.callback = callback;
    }
    
    @Override
    public void onDetachedFromRecyclerView(androidx.recyclerview.widget.RecyclerView recyclerView) {
    	// Releases the query's cursor once no RecyclerView uses this adapter any more.
    	IoUtils.close(cursor);
    }
    
    /**
     * Declares no methods; the adapter only holds the instance it was given.
     */
    public interface HistoryCallback {
    }
}
