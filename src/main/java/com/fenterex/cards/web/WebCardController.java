package com.fenterex.cards.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.fenterex.cards.web.browser.BrowserPlugin;
import com.fenterex.inject.KikComponent;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs a web card in a web view: the card's browser follows its pages and their links for the
 * browser host and tells the listeners how the pages load. The card opens the saved state's page
 * when there is one, else the url when one is given; without either it waits to be given a page.
 * The component and the activity are the card's screen's; the dialog listener would hear dialogs
 * the card showed, and no card here shows one.
 */
public final class WebCardController {
    private String conversationId;
    private ScheduledExecutorService executor;

    /**
     * The load listener, the saved state, the url and the listeners may be null.
     */
    public WebCardController(KikComponent component, Activity activity, WebView webView, BrowserPlugin.BrowserHost browser, LoadListener loadListener,
                             Bundle savedState, String url, WebCardPageListener pageListener, WebCardDialogListener dialogListener) {
        webView.setWebViewClient(new BrowserPlugin(browser, loadListener, pageListener));
        if (savedState != null) {
            webView.restoreState(savedState);
        } else if (url != null) {
            webView.loadUrl(url);
        }
    }

    /**
     * The conversation the card is shown in.
     */
    public WebCardController withConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    /**
     * Where the card's timed work runs; null when it has none.
     */
    public WebCardController withExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
        return this;
    }
}
