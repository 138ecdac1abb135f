/*
 * Combines a Mixpanel client, shared preferences and an app-private directory with five per-call
 * stores to build an AnalyticsTracker. The directory is resolved once in the constructor. Each
 * provideChatClient call then wraps the given Storage and that directory in a new MetricsTracker
 * before constructing the tracker.
 */
package com.fenterex.di;

import android.content.SharedPreferences;

import com.fenterex.storage.MetricsTracker;
import com.lynx.plus.AnalyticsTracker;
import com.mixpanel.android.mpmetrics.MixpanelAPI;

import java.io.File;

import javax.inject.Singleton;

import kik.core.storage.TypedCache;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.interfaces.Storage;
import lynx.plus.chat.KikApplication;

/**
 * This module provides {@link AnalyticsTracker}, which uses Mixpanel.
 */
public final class MetricsModule {

    private final MixpanelAPI mixpanel;
    private final SharedPreferences preferences;
    private final File metricsDir;

    public MetricsModule(MixpanelAPI mixpanel, SharedPreferences preferences, KikApplication application) {
        this.mixpanel = mixpanel;
        this.preferences = preferences;
        // Context.getDir creates the directory if it is absent. Mode 0 is Context.MODE_PRIVATE, so
        // the directory belongs only to this app and file system work happens during construction.
        this.metricsDir = application.getDir("augmentum-metrics", 0);
    }

    @Singleton final AnalyticsTracker provideChatClient(TypedCache typedCache, ConnectionStore connectionStore, LocalStorage cacheStore, ContentStore contentStore, Storage storeprovider) {
        MetricsTracker metricsTracker = new MetricsTracker(storeprovider, metricsDir);
        return new AnalyticsTracker(mixpanel, typedCache, connectionStore, cacheStore, contentStore, preferences, metricsTracker);
    }
}
