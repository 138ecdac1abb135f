/*
 * Bundles the app-wide dependencies into one immutable object: the constructor sets each of the
 * eight fields once, and all of them are final. The class declares no getters, so nothing reads
 * these values through this class.
 */
package com.lynx.plus.config;

import android.content.Context;

import com.fenterex.reactive.Promise;

import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.TokenStore;
import kik.core.interfaces.CacheStore;
import kik.core.storage.TypedCache;

import lynx.plus.util.ImageLoader;

/**
 * The app's configuration: holds the account's caches and stores, the image loader and the promise
 * resolved once the app is prepared.
 */
public final class LynxConfig {
    private final Context context;
    private final TypedCache typedCache;
    private final LocalStorage storage;
    /**
     * Held as given. The class never resolves or observes it.
     */
    private final Promise<Object> ready;
    private final ContentStore contentStore;
    private final TokenStore tokenStore;
    private final ImageLoader imageLoader;
    private final CacheStore cacheStore;

    /**
     * Each argument is stored unchecked, so a null argument stays null in its field.
     */
    public LynxConfig(Context context, TypedCache typedCache, LocalStorage storage, Promise<Object> ready, ContentStore contentStore,
            TokenStore tokenStore, ImageLoader imageLoader, CacheStore cacheStore) {
        this.context = context;
        this.typedCache = typedCache;
        this.storage = storage;
        this.ready = ready;
        this.contentStore = contentStore;
        this.tokenStore = tokenStore;
        this.imageLoader = imageLoader;
        this.cacheStore = cacheStore;
    }
}
