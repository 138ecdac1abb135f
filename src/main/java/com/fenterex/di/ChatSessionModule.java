/*
 * Holds five account-related stores captured at construction and combines them with a per-call
 * AnalyticsTracker and Storage into an AccountStoreImpl. The constructor order differs from the
 * build order. AccountStoreImpl receives contact store, conversation store, contact repository,
 * session store, the passed Storage, metadata store, then tracker; keep this mapping when editing
 * either signature.
 */
package com.fenterex.di;

import com.lynx.plus.AnalyticsTracker;

import javax.inject.Singleton;

import kik.core.account.AccountStoreImpl;
import kik.core.account.ContactRepository;
import kik.core.account.ConversationStore;
import kik.core.account.AccountStore;
import kik.core.account.ContactStore;
import kik.core.account.MetadataStore;
import kik.core.account.SessionStore;
import kik.core.interfaces.Storage;

/**
 * This module provides {@link AccountStore}.
 */
public final class ChatSessionModule {

    private ContactStore store;
    private ConversationStore conversationStore;
    private MetadataStore groupStore;
    private SessionStore userSession;
    private ContactRepository contactStore;

    public ChatSessionModule(ContactStore store, ConversationStore conversationStore, ContactRepository contactStore, SessionStore userStore, MetadataStore groupStore) {
        this.store = store;
        this.conversationStore = conversationStore;
        this.contactStore = contactStore;
        this.userSession = userStore;
        this.groupStore = groupStore;
    }

    @Singleton final AccountStore provideChatSession(AnalyticsTracker client, Storage userStore) {
        return new AccountStoreImpl(store, conversationStore, contactStore, userSession, userStore, groupStore, client);
    }
}
