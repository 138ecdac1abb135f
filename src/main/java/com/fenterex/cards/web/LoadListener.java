package com.fenterex.cards.web;

/**
 * Told how the loading of a web card's page ended.
 */
public interface LoadListener {
    void onLoadSuccess();

    /**
     * The page at the url could not be loaded.
     */
    void onLoadFailed(String url);
}
