/*
 * Spinner adapter with three fixed time spans in this order: all-time, weekly and daily, with
 * values 2, 1 and 0. ArrayAdapter renders each item through toString, which returns the localized
 * label. ItemSelectedListener casts the selected item back to TimeSpanItem.
 */
package app.promotion;

import android.content.Context;
import android.widget.ArrayAdapter;

import it.garromex.game.solitaire.R;

public class TimeSpanAdapter extends ArrayAdapter<TimeSpanAdapter.TimeSpanItem> {
    public TimeSpanAdapter(final Context context) {
        super(context, R.layout.support_simple_spinner_dropdown_item, new TimeSpanItem[]{
                new TimeSpanItem(2, context.getString(R.string.time_span_all_time)),
                new TimeSpanItem(1, context.getString(R.string.time_span_weekly)),
                new TimeSpanItem(0, context.getString(R.string.time_span_daily))});
    }

    public static final class TimeSpanItem {
        public final String label;
        public final int value;

        /**
         * Takes the value first and the label second, which is the reverse of the field order.
         */
        public TimeSpanItem(final int value, final String label) {
            this.value = value;
            this.label = label;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
