package com.fenterex.cards.web;

/**
 * Hears what the page of a web card does as it loads.
 */
public interface WebCardPageListener {
    /**
     * The card began to load the page at the url.
     */
    void onUrlChanged(String url);

    /**
     * The page has loaded.
     */
    void onReady();

    /**
     * The title of the page loaded.
     */
    void onTitleChanged(String title);
}
