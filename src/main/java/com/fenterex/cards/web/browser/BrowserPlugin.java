package com.fenterex.cards.web.browser;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fenterex.cards.web.LoadListener;
import com.fenterex.cards.web.WebCardPageListener;
import com.fenterex.cards.web.picker.PickerRequest;
import com.fenterex.reactive.Promise;

import org.json.JSONObject;

/**
 * A web card's browser: it follows the loading of the card's pages and where their links lead.
 * A link the user taps opens through the host in a card of its own; a page that sends the card on
 * by itself is loaded in place; a blocked address is not opened. A page that loaded tells the load
 * listener and the page listener; one whose frame failed tells the load listener of the failure.
 */
public class BrowserPlugin extends WebViewClient {

    /**
     * The screen or row the browser works for.
     */
    public interface BrowserHost {
        boolean canGoBack();

        boolean canGoForward();

        boolean canReload();

        int getProgress();

        String getUrl();

        /**
         * Whether the card must not open the url.
         */
        boolean isBlocked(String url);

        boolean isRefreshing();

        void onJsonReceived(JSONObject json);

        void onMessage(String message);

        void onPageFinished();

        void onPageStarted();

        void onProgress(int progress);

        Promise<Bundle> pickBundle(String url, PickerRequest request);

        Promise<JSONObject> pickJson(String url, PickerRequest request);

        void setLoading(boolean loading);

        /**
         * Opens the url in a card of its own, or in place of the card's page.
         */
        void openUrl(String url, boolean inNewCard);
    }

    /** The empty page a card is cleared with: its loading is not the card's. */
    private static final String BLANK = "about:blank";

    private final BrowserHost host;
    private final LoadListener loadListener;
    private final WebCardPageListener pageListener;
    private boolean failed;

    /**
     * The listeners may be null.
     */
    public BrowserPlugin(BrowserHost host, LoadListener loadListener, WebCardPageListener pageListener) {
        this.host = host;
        this.loadListener = loadListener;
        this.pageListener = pageListener;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        String url = request.getUrl().toString();
        if (!host.isBlocked(url)) {
            host.openUrl(url, request.hasGesture());
        }
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        if (BLANK.equals(url)) {
            return;
        }
        failed = false;
        host.onPageStarted();
        if (pageListener != null) {
            pageListener.onUrlChanged(url);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (BLANK.equals(url)) {
            return;
        }
        host.onPageFinished();
        if (failed) {
            return;
        }
        if (loadListener != null) {
            loadListener.onLoadSuccess();
        }
        if (pageListener != null) {
            pageListener.onTitleChanged(view.getTitle());
            pageListener.onReady();
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (request.isForMainFrame() && !failed) {
            failed = true;
            if (loadListener != null) {
                loadListener.onLoadFailed(request.getUrl().toString());
            }
        }
    }
}
