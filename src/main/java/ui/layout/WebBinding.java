/*
 * Keeps the button, image, caption and NestedScrollWebView of a web layout. Both RelativeLayout
 * arguments are accepted but not stored, so no root view can be reached through this binding.
 */
package ui.layout;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import it.garromex.base.view.ChangingTextView;
import it.garromex.base.view.NestedScrollWebView;

public final class WebBinding {
    public final Button button;
    public final ChangingTextView caption;
    public final ImageView image;
    public final NestedScrollWebView webView;

    public WebBinding(RelativeLayout container, RelativeLayout layout, Button button, ImageView image, ChangingTextView caption, NestedScrollWebView webView) {
        this.button = button;
        this.image = image;
        this.caption = caption;
        this.webView = webView;
    }
}
