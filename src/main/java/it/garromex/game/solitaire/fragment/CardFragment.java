package it.garromex.game.solitaire.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import app.nav.GoogleSignInActivity;
import app.solitaire.game.Deck;
import app.solitaire.game.DeckManager;
import ui.layout.WebBinding;
import app.navigation.CardFragmentClickListener;
import app.ui.tabs.SectionsFragment;
import app.ui.WebViewHelper;

import it.garromex.base.view.ChangingTextView;
import it.garromex.base.view.NestedScrollWebView;
import it.garromex.game.solitaire.R;

/**
 * One page of the card pager, for the Deck at this page's index. Its own page layout is added
 * inside the container view that the base section fragment creates.
 */
public class CardFragment extends SectionsFragment.SectionFragment {
    public static final int DEFAULT_INDEX = 0;

    public WebBinding pageBinding;
    public Deck cardType;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup pageContainer = this.binding.container;
        // The page is inflated with attachToRoot false and then added by hand, so `view` is the
        // page root rather than the container.
        View view = inflater.inflate(R.layout.view_card_page, pageContainer, false);
        pageContainer.addView(view);

        RelativeLayout relativeLayout = (RelativeLayout) view;

        // `id` always holds the ID currently being looked up, so the exception below names the
        // first view that is missing.
        int id = R.id.select;
        Button select = (Button) ViewBindings.findChildViewById(view, R.id.select);
        if (select != null) {
            id = R.id.starred;
            ImageView starred = (ImageView) ViewBindings.findChildViewById(view, R.id.starred);
            if (starred != null) {
                id = R.id.title;
                ChangingTextView title = (ChangingTextView) ViewBindings.findChildViewById(view, R.id.title);
                if (title != null) {
                    id = R.id.webView;
                    NestedScrollWebView scrollWebView = (NestedScrollWebView) ViewBindings.findChildViewById(view, R.id.webView);
                    if (scrollWebView != null) {
                        // The page root is passed twice, as the binding root and as the layout
                        // field.
                        this.pageBinding = new WebBinding(relativeLayout, relativeLayout, select, starred, title, scrollWebView);
                        return rootView;
                    }
                }
            }
        }
        // This is reached only when one of the four views is missing from view_card_page.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onDestroyView() {
        // The WebView reference is taken before the binding is cleared. The WebView is destroyed
        // before super runs, and the binding is nulled last, so any later use of pageBinding will
        // throw.
        NestedScrollWebView webView = this.pageBinding.webView;
        webView.destroy();
        super.onDestroyView();
        this.pageBinding = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed and paused after super, keeping it in step with the fragment.
        this.pageBinding.webView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pageBinding.webView.onPause();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        // getIndex() must be within 0..Deck.values().length-1, or this throws. cardType must
        // be set before updateButtons(), which reads it.
        Deck cardType = Deck.values()[getIndex()];
        this.cardType = cardType;
        WebViewHelper.loadHtmlContent(this.pageBinding.webView, WebViewHelper.readRawResource(cardType.assetRes), true);
        this.binding.verticalTitle.setText(this.cardType.title);
        this.pageBinding.caption.setText(this.cardType.title);
        this.pageBinding.button.setOnClickListener(new CardFragmentClickListener(this));
        updateButtons();
    }

    @Override
    public void showTab() {
        this.binding.header.setVisibility(View.VISIBLE);
        updateButtons();
    }

    @Override
    public void hideTab() {
        this.binding.header.setVisibility(View.INVISIBLE);
        updateButtons();
    }

    public final void updateButtons() {
        GoogleSignInActivity activity = (GoogleSignInActivity) getActivity();
        // A status of -1 shows the starred marker and hides the button. Any other status shows the
        // button.
        int unlockStatus = DeckManager.getUnlockStatus(this.cardType);
        boolean selected = true;
        if (unlockStatus != -1) {
            selected = false;
        }

        // Either the select button or the starred marker is shown
        this.pageBinding.button.setVisibility(selected ? View.INVISIBLE : View.VISIBLE);
        this.pageBinding.image.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        // A status of 2 labels the button with unlock_card formatted with the card's unlockLabel.
        // Every other visible status uses select_card.
        this.pageBinding.button.setText(unlockStatus == 2 ? getResources().getString(R.string.unlock_card, this.cardType.unlockLabel) : getString(R.string.select_card));
    }
}
