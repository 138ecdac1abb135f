package kik.core.channel;

import com.fenterex.reactive.Subscribers;

import kik.core.account.ConnectionStore;
import kik.core.account.LocalStorage;

/**
 * A channel: holds the account's connection, its event stream and storage.
 */
public final class Channel {
    private final ConnectionStore connection;
    private final Subscribers<Object> events;
    private final LocalStorage storage;

    /**
     * Keeps the connection, event stream and storage as given. Nothing here reads them or checks
     * them for null.
     */
    public Channel(ConnectionStore connection, Subscribers<Object> events, LocalStorage storage) {
        this.connection = connection;
        this.events = events;
        this.storage = storage;
    }
}
