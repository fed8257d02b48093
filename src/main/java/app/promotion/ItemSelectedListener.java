/*
 * Passes spinner selections to a BiConsumer as the selected TimeSpanItem and its position.
 * Clearing the selection does nothing.
 */
package app.promotion;

import android.view.View;
import android.widget.AdapterView;

import java.util.function.BiConsumer;

public class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final BiConsumer consumer;

    public ItemSelectedListener(final BiConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public void onItemSelected(final AdapterView<?> adapterView, final View view, final int position, final long id) {
        // The cast requires the spinner's adapter to hold TimeSpanItem objects, as TimeSpanAdapter
        // does. Any other item type throws ClassCastException here.
        final TimeSpanAdapter.TimeSpanItem item = (TimeSpanAdapter.TimeSpanItem) adapterView.getItemAtPosition(position);
        this.consumer.accept(item, position);
    }

    @Override
    public void onNothingSelected(final AdapterView<?> adapterView) {
    }
}
