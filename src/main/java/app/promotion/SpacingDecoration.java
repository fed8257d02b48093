/*
 * Adds the same pixel margin on all four sides of every item, so neighbouring items sit two
 * margins apart.
 */
package app.promotion;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingDecoration extends RecyclerView.ItemDecoration {
	public final int margin;

	public SpacingDecoration(final int margin) {
		this.margin = margin;
	}

	@Override
	public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state) {
		outRect.set(this.margin, this.margin, this.margin, this.margin);
	}
}
