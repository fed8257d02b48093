package it.garromex.base.fragment;

import android.webkit.WebView;

import androidx.fragment.app.Fragment;

/**
 * Forwards lifecycle calls to its {@link WebView}.
 */
public abstract class WebViewFragment extends Fragment {

    /** Returns the optional child {@code WebView} widget. */
    public abstract WebView getWebView();

    @Override
    public void G() {
        // getWebView may return null, so every call is guarded.
        if (getWebView() != null) getWebView().destroy();
        r0 = true;
    }

    @Override
    public void H() {
        if (getWebView() != null) getWebView().destroy();
        r0 = true;
    }

    @Override
    public void Q() {
        if (getWebView() != null) getWebView().onResume();
        r0 = true;
    }

    @Override
    public void R() {
        r0 = true;
        // Here r0 is set before pausing; the other methods set it after their WebView call.
        if (getWebView() != null) getWebView().onPause();
    }
}
