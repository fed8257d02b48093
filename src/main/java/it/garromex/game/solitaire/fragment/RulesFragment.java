/*
 * Shows a variant's rules as HTML in a web view. onCreateView inflates the layout and keeps its
 * WebView, which getWebView hands to the base fragment. onViewCreated then reads the variant id
 * from the navigation arguments and loads that variant's raw rules resource into it, which relies
 * on onCreateView having run first.
 */
package it.garromex.game.solitaire.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.navigation.RulesFragmentArgs;
import app.solitaire.game.SolitaireVariant;
import app.ui.WebViewHelper;
import it.garromex.base.fragment.WebViewFragment;
import it.garromex.game.solitaire.R;

/**
 * The Rules tab of a variant: its raw rules page (R.raw.solitaire_N) in a web view.
 */
public class RulesFragment extends WebViewFragment {
    public WebView webView;

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rules, container, false);
        // Set here so that it is present before onViewCreated and any getWebView call.
        webView = view.findViewById(R.id.webView);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // requireArguments throws if the fragment was created without arguments.
        SolitaireVariant variant = SolitaireVariant.forId(RulesFragmentArgs.fromBundle(requireArguments()).getSolitaireId());
        WebViewHelper.loadHtmlContent(webView, WebViewHelper.readRawResource(variant.rulesResId), false);
    }
}
