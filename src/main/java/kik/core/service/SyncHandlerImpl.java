/*
 * Keeps the connection, typed cache and settings it is given in final fields, stored as passed
 * with no checks. The three parameters differ in type, so the compiler checks their order.
 */
package kik.core.service;

import kik.core.account.ConnectionStore;
import kik.core.account.SettingsStore;
import kik.core.interfaces.SyncHandler;
import kik.core.storage.TypedCache;

/**
 * The sync handler: holds the account's connection, typed cache and settings.
 */
public final class SyncHandlerImpl implements SyncHandler {
    private final ConnectionStore connection;
    private final TypedCache cache;
    private final SettingsStore settings;

    public SyncHandlerImpl(ConnectionStore connection, TypedCache cache, SettingsStore settings) {
        this.connection = connection;
        this.cache = cache;
        this.settings = settings;
    }
}
