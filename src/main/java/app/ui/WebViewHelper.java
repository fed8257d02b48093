/*
 * Loads HTML pages from raw resources and shows them in a WebView. readRawResource reads the whole
 * resource, then rewrites relative asset and drawable paths into android_asset and android_res
 * URLs; IO errors come out as RuntimeException. loadHtmlContent keeps the view invisible until the
 * page finishes loading. It loads with an android_asset base URL, so the rewritten and remaining
 * relative links resolve to bundled files.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.RawRes;

import app.main.BaseApplication;
import app.util.CompatUtils;
import it.garromex.game.solitaire.R;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class WebViewHelper {
    // Rewrite relative asset and drawable paths to android_asset / android_res URLs
    public static final Matcher ASSET_PATH_MATCHER;
    public static final Matcher DRAWABLE_PATH_MATCHER;

    static {
        ASSET_PATH_MATCHER = Pattern.compile("\\.\\./\\.\\./assets").matcher("");
        DRAWABLE_PATH_MATCHER = Pattern.compile("\\.\\./\\.\\./res/drawable[^/]*").matcher("");
        // Runs once when the class loads, turning off remote debugging for all WebViews in the
        // process.
        WebView.setWebContentsDebuggingEnabled(false);
    }

    public static String readRawResource(@RawRes int resId) {
        Reader reader = null;
        try {
            // The pages are UTF-8, so a multi-byte character reads as one char.
            reader = new InputStreamReader(BaseApplication.instance.getResources().openRawResource(resId), "UTF-8");
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[1024];
            int read;
            // read returns -1 at end of stream; only the chars actually read are appended.
            while ((read = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, read);
            }
            return DRAWABLE_PATH_MATCHER.reset(ASSET_PATH_MATCHER.reset(sb).replaceAll("file:///android_asset"))
                    .replaceAll("file:///android_res/drawable");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        } finally {
            // Runs on success and on failure; reader is still null if opening the resource threw.
            IoUtils.close(reader);
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static void loadHtmlContent(WebView view, String html, boolean enableJavaScript) {
        final WebView webView = view;
        // Hidden so a partly rendered page is never shown; onPageFinished reveals it.
        webView.setVisibility(View.INVISIBLE);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                webView.setVisibility(View.VISIBLE);
            }
        });
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        if(enableJavaScript){
            // Only turns JavaScript on; passing false leaves the current setting as it is.
            webView.getSettings().setJavaScriptEnabled(true);
        }
        webView.getSettings().setTextZoom(webView.getResources().getInteger(R.integer.webview_text_zoom));
        webView.loadDataWithBaseURL("file:///android_asset"
                , html, "text/html", null, null
        );

        // The parent must be a ViewGroup, or the cast throws.
        CompatUtils.enableLayoutTransition((ViewGroup) webView.getParent());
    }
}
