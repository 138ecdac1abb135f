/*
 * Constructs one ScanManager from a typed cache, settings store, promise, connection store,
 * message subscribers and friend store when the module is created. provideScanManager then returns
 * that single instance, so all six dependencies must exist before the module is built.
 */
package com.fenterex.di;

import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Subscribers;

import kik.core.account.ConnectionStore;
import kik.core.account.FriendStore;
import kik.core.group.Message2;
import kik.core.account.SettingsStore;
import kik.core.storage.TypedCache;
import lynx.plus.scan.ScanManager;

/**
 * This module provides {@link ScanManager}.
 */
public final class ScanManagerModule {

    private ScanManager scanManager;

    public ScanManagerModule(TypedCache typedCache, SettingsStore settingsStore, Promise<Object> promise, ConnectionStore connectionStore, Subscribers<Message2> cacheStore, FriendStore friendStore) {
        scanManager = new ScanManager(typedCache, settingsStore, promise, connectionStore, cacheStore, friendStore);
    }

    final ScanManager provideScanManager() {
        return scanManager;
    }

}
