/*
 * Constructs one ViewManager from local storage, content store, media store, channel manager and
 * image loader when the module is created, and returns that single instance from
 * provideViewManager on every call.
 */
package com.fenterex.di;

import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.MediaStore;
import lynx.plus.channels.ChannelManager;
import lynx.plus.util.ImageLoader;
import lynx.plus.util.ViewManager;

/**
 * This module provides {@link ViewManager}.
 */
public final class ViewModule {


    private final ViewManager viewManager;
    public ViewModule(LocalStorage cacheStore, ContentStore storage, MediaStore prefProvider, ChannelManager upgradeClient, ImageLoader utils) {
        viewManager = new ViewManager(cacheStore, storage, prefProvider, upgradeClient, utils);
    }

    final ViewManager provideViewManager() {
        return viewManager;
    }
}
