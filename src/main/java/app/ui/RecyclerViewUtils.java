/*
 * Sets up a RecyclerView as a fixed-size vertical list with even spacing. Half of the dimension
 * resource becomes padding on every side, and the same half value goes to a SpacingDecoration. Any
 * existing decorations are removed first, so calling setup again does not stack them.
 */
package app.ui;

import androidx.annotation.DimenRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.promotion.SpacingDecoration;

public class RecyclerViewUtils {
    public static void removeAllItemDecorations(RecyclerView recyclerView) {
        // Always removes index 0, since indices shift after each removal.
        while (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
    }

    public static void setupLinearLayoutWithSpacing(RecyclerView recyclerView, @DimenRes int dimenResId) {
        RecyclerView.LayoutManager linearLayout = new LinearLayoutManager(recyclerView.getContext(),
                RecyclerView.VERTICAL, false/*reverseLayout*/);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayout);

        // Integer halving, e.g. a 17px dimension gives 8px padding and 8px passed to the
        // decoration.
        int px = recyclerView.getResources().getDimensionPixelSize(dimenResId) / 2;
        recyclerView.setPadding(px, px, px, px);
        // Lets items scroll through the padding area instead of being clipped at it.
        recyclerView.setClipToPadding(false);
        removeAllItemDecorations(recyclerView);
        recyclerView.addItemDecoration(new SpacingDecoration(px));
    }
}
