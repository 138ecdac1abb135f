package com.fenterex.cards.web;

import android.webkit.GeolocationPermissions;

/**
 * The screen or row showing a web card: what the card's page may do there.
 */
public interface WebCardHost {
    /**
     * Answers the page's asking for the device's location, through the callback.
     */
    void allowGeolocation(String origin, GeolocationPermissions.Callback callback);

    /**
     * How the card is shown: one of FragmentBase.DisplayMode.Modes.
     */
    int getDisplayMode();
}
