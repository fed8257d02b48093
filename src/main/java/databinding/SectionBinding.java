package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import it.garromex.base.view.VerticalTextView;

/**
 * Binding of fragment_section: the page content, the swipe tab with its vertical title, and the
 * shadow the page casts on the next one.
 */
public final class SectionBinding {
    public final LinearLayout root;
    public final FrameLayout container;
    public final LinearLayout header;
    public final View shadow;
    public final VerticalTextView verticalTitle;

    public SectionBinding(LinearLayout root, FrameLayout container, LinearLayout header, View shadow, VerticalTextView verticalTitle) {
        this.root = root;
        this.container = container;
        this.header = header;
        this.shadow = shadow;
        this.verticalTitle = verticalTitle;
    }
}
