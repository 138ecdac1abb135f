package com.fenterex.di;

import android.content.Context;

import com.fenterex.reactive.Promise;
import com.lynx.plus.config.AppConfig;

import kik.core.cache.ObjectCache;
import kik.core.interfaces.CacheStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.TokenStore;
import lynx.plus.util.ImageLoader;

/**
 * This module provides {@link AppConfig}.
 */
public final class ConfigModule {


    private final AppConfig configManager;

    public ConfigModule(Context context, ObjectCache typedCache, LocalStorage userStorage,
                        Promise<Object> promise, ContentStore storage, TokenStore sessionStore,
                        ImageLoader utils, CacheStore cacheStore) {
        // AppConfig is built once, here, from all eight dependencies; provideConfigManager returns
        // that one instance.
        configManager = new AppConfig(context, typedCache, userStorage, promise, storage,
                                       sessionStore, utils, cacheStore);
    }

    final AppConfig provideConfigManager() {
        return configManager;
    }

}
