/*
 * Creates one Channel from the connection store, a subscriber set and local storage when the
 * module is constructed, and returns that instance from every provideChannel call.
 */
package com.fenterex.di;

import com.fenterex.reactive.Subscribers;

import kik.core.channel.Channel;
import kik.core.account.ConnectionStore;
import kik.core.account.LocalStorage;

/**
 * This module provides {@link Channel}.
 */
public final class ChannelModule {

    private final Channel conversationAccountStore;

    public ChannelModule(ConnectionStore connectionStore, Subscribers<Object> usersubscribers, LocalStorage cacheStore) {
        conversationAccountStore = new Channel(connectionStore, usersubscribers, cacheStore);
    }

    final Channel provideChannel() {
        return conversationAccountStore;
    }
}
