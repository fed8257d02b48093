/*
 * Gathers the header's root and loading views with the two nested bindings for the logged-in and
 * not-logged parts. It only stores them and sets no visibility.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.widget.ContentLoadingProgressBar;

import app.ui.binding.NavHeaderLoggedBinding;

/**
 * Binding of view_play_nav_header: the error icon, the progress, the logged-in part and the
 * not-logged part.
 */
public final class NavHeaderBinding {
    public final FrameLayout root;
    public final ImageView loadingError;
    /**
     * A ContentLoadingProgressBar delays its show and hide calls so that short loads do not flash.
     */
    public final ContentLoadingProgressBar loadingProgress;
    /**
     * The logged-in part; its experience bar is reached as logged.xpProgress.
     */
    public final NavHeaderLoggedBinding logged;
    public final NavHeaderNotLoggedBinding notLogged;

    public NavHeaderBinding(FrameLayout root, ImageView loadingError, ContentLoadingProgressBar loadingProgress, NavHeaderLoggedBinding logged, NavHeaderNotLoggedBinding notLogged) {
        this.root = root;
        this.loadingError = loadingError;
        this.loadingProgress = loadingProgress;
        this.logged = logged;
        this.notLogged = notLogged;
    }
}
