/*
 * Keeps a Subscribers<Object> given at construction and, on each provideCoreService call, builds a
 * CoreServiceImpl from it plus six per-call stores and queues. The @Singleton mark causes no
 * caching inside this class, so repeated calls construct separate objects that all share the same
 * Subscribers instance.
 */
package com.fenterex.di;

import com.fenterex.reactive.Subscribers;

import javax.inject.Singleton;

import kik.core.MessageQueue;
import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.interfaces.CoreService;
import kik.core.account.LocalStorage;
import kik.core.service.CoreServiceImpl;
import kik.core.account.SettingsStore;

/**
 * This module provides {@link CoreService}.
 */
public final class CoreServiceModule {

    private Subscribers<Object> groupSource;

    public CoreServiceModule(Subscribers<Object> groupSource) {
        this.groupSource = groupSource;
    }

    @Singleton final CoreService provideCoreService(ConnectionStore connectionStore, ContentStore contentStore,  LocalStorage cacheStore, SettingsStore storage, MessageQueue messageQueue, AccountStore accountStore) {
        return new CoreServiceImpl(groupSource, connectionStore, contentStore, cacheStore, storage, messageQueue, accountStore);
    }

}
