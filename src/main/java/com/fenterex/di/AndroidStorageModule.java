/*
 * Keeps an Android Context and a LocalStorage and combines them into an AndroidStorage only when
 * provideStorage is called. The @Singleton mark causes no caching inside this class, so each call
 * builds a new AndroidStorage from the same two stored values.
 */
package com.fenterex.di;

import android.content.Context;

import com.fenterex.storage.AndroidStorage;

import javax.inject.Singleton;

import kik.core.account.LocalStorage;
import kik.core.interfaces.Storage;

/**
 * This module provides {@link Storage}.
 */
public final class AndroidStorageModule {

    private final Context context;
    private final LocalStorage channelConfig;

    public AndroidStorageModule(Context context, LocalStorage channelConfig) {
        this.context = context;
        this.channelConfig = channelConfig;
    }

    @Singleton final Storage provideStorage() {
        return new AndroidStorage(context, channelConfig);
    }
}
