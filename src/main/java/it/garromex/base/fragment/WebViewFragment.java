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
    public void onDestroy() {
        // getWebView may return null, so every call is guarded.
        if (getWebView() != null) getWebView().destroy();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (getWebView() != null) getWebView().destroy();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (getWebView() != null) getWebView().onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        // Here the base call comes before pausing; the other methods call it after their WebView call.
        super.onPause();
        if (getWebView() != null) getWebView().onPause();
    }
}
