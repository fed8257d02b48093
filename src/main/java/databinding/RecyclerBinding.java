package databinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_recycler: the root of that layout is the RecyclerView itself, so root and
 * recycler are the same view (layouts that include it pass the included view as both).
 */
public final class RecyclerBinding {
    public final RecyclerView root;
    public final RecyclerView recycler;

    public RecyclerBinding(RecyclerView root, RecyclerView recycler) {
        this.root = root;
        this.recycler = recycler;
    }

    public static RecyclerBinding bind(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        return new RecyclerBinding(recyclerView, recyclerView);
    }
}
