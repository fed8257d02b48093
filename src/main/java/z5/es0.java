package z5;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_recycler: the root of that layout is the RecyclerView itself, so a is root
 * and b the list (the same view; layouts that include it pass the included view as both).
 */
public final class es0 {
    public final RecyclerView a;
    public final RecyclerView b;

    public es0(RecyclerView root, RecyclerView recycler) {
        this.a = root;
        this.b = recycler;
    }

    public static es0 a(View view) {
        RecyclerView recyclerView = (RecyclerView) view;
        return new es0(recyclerView, recyclerView);
    }
}
