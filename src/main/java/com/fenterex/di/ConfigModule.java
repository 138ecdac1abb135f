/*
 * Gathers the Android context, caches, stores, a promise and the image loader into a LynxConfig.
 * Construction happens in the constructor, so every dependency must be available before this
 * module is created.
 */
package com.fenterex.di;

import android.content.Context;

import com.fenterex.reactive.Promise;
import com.lynx.plus.config.LynxConfig;

import kik.core.storage.TypedCache;
import kik.core.interfaces.CacheStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.TokenStore;
import lynx.plus.util.ImageLoader;

/**
 * This module provides {@link LynxConfig}.
 */
public final class ConfigModule {


    private final LynxConfig configManager;

    public ConfigModule(Context context, TypedCache typedCache, LocalStorage userStorage,
                        Promise<Object> promise, ContentStore storage, TokenStore sessionStore,
                        ImageLoader utils, CacheStore cacheStore) {
        // LynxConfig is built once, here, from all eight dependencies; provideConfigManager returns
        // that one instance.
        configManager = new LynxConfig(context, typedCache, userStorage, promise, storage,
                                       sessionStore, utils, cacheStore);
    }

    /**
     * configManager is final and set from a constructor call, so this never returns null and
     * ConfigManagerFactory's null check does not fire for this module.
     */
    final LynxConfig provideConfigManager() {
        return configManager;
    }

}
