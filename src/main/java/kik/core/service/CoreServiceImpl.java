/*
 * Gathers seven collaborators into final fields. The constructor stores each reference exactly as
 * given, with no null checks or copies, so the caller decides which instances are shared with
 * other parts of the program.
 */
package kik.core.service;

import com.fenterex.reactive.Subscribers;

import kik.core.MessageQueue;
import kik.core.account.AccountStore;
import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;
import kik.core.account.SettingsStore;
import kik.core.interfaces.CoreService;

/**
 * The core service: holds the account's event stream, connection, stores, settings and outgoing
 * queue.
 */
public final class CoreServiceImpl implements CoreService {
    /**
     * Typed to Object, so the stream can carry events of any class.
     */
    private final Subscribers<Object> events;
    private final ConnectionStore connection;
    private final ContentStore contentStore;
    private final LocalStorage localStorage;
    private final SettingsStore settings;
    private final MessageQueue messageQueue;
    private final AccountStore accountStore;

    /**
     * Every parameter has a distinct type, so passing the arguments in the wrong order fails to
     * compile rather than silently swapping two stores.
     */
    public CoreServiceImpl(Subscribers<Object> events, ConnectionStore connection, ContentStore contentStore, LocalStorage localStorage,
            SettingsStore settings, MessageQueue messageQueue, AccountStore accountStore) {
        this.events = events;
        this.connection = connection;
        this.contentStore = contentStore;
        this.localStorage = localStorage;
        this.settings = settings;
        this.messageQueue = messageQueue;
        this.accountStore = accountStore;
    }
}
