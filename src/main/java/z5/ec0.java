package z5;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

/**
 * Binding of view_play_nav_header: the error icon, the progress, the logged-in part (Q) and the
 * not-logged part (R).
 */
public final class ec0 {
    public final FrameLayout N;
    public final ImageView O;
    public final ContentLoadingProgressBar P;
    public final Object Q;
    public final Object R;

    public ec0(FrameLayout root, ImageView loadingError, ContentLoadingProgressBar loadingProgress, Object logged, Object notLogged) {
        this.N = root;
        this.O = loadingError;
        this.P = loadingProgress;
        this.Q = logged;
        this.R = notLogged;
    }
}
