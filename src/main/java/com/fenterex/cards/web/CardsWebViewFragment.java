/*
 * Shows one web page in a dialog fragment. onCreateView hands the configured web view to a
 * WebCardController, which loads the page. The controller reports back through this fragment as
 * page listener, so the title first shows each new url and then the page's own title.
 * onSaveInstanceState stores the web view's state so that a recreated fragment reopens the same
 * page.
 */
package com.fenterex.cards.web;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenterex.view.adapters.WebViewBrowserPlugin;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikScopedDialogFragment;
import lynx.plus.util.FragmentInjector;
import lynx.plus.util.WebViewHelper;

/**
 * A web card on a screen of its own: the page its launch options name, under the page's title
 * (its address until the page names itself). The card's links open as web cards do.
 */
public class CardsWebViewFragment extends KikScopedDialogFragment implements WebCardPageListener {
    /**
     * The key under which the web view's state is nested inside the fragment's saved state.
     */
    private static final String STATE_PAGE = "cards.page";

    public static class LaunchOptions extends ArgsBuilder {
        private static final String URL = "url";

        public final LaunchOptions setUrl(String url) {
            putString(URL, url);
            return this;
        }

        public final String getUrl() {
            return getString(URL);
        }
    }

    WebView webView;
    TextView title;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_cards_web_view, container, false);
        title = (TextView) root.findViewById(R.id.cards_title);
        webView = (WebView) root.findViewById(R.id.cards_web_view);
        new WebViewHelper(getActivity()).configure(webView);
        LaunchOptions options = new LaunchOptions();
        options.setBundle(getArguments());
        // No load or dialog listener is passed. When the fragment is recreated, the saved page is
        // used instead of the url in the arguments.
        new WebCardController(FragmentInjector.getComponent(getActivity()), getActivity(), webView, new WebViewBrowserPlugin(getActivity(), webView),
                null, savedInstanceState == null ? null : savedInstanceState.getBundle(STATE_PAGE), options.getUrl(), this, null);
        return root;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The view is null before onCreateView has run; then no page state is stored and a
        // recreated fragment falls back to the url.
        if (webView != null) {
            Bundle page = new Bundle();
            webView.saveState(page);
            outState.putBundle(STATE_PAGE, page);
        }
    }

    @Override
    public void onUrlChanged(String url) {
        title.setText(url);
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onTitleChanged(String pageTitle) {
        // A null or empty title is ignored, so the url set by onUrlChanged stays shown.
        if (pageTitle != null && !pageTitle.isEmpty()) {
            title.setText(pageTitle);
        }
    }
}
