package kik.core.interfaces;

/**
 * Keeps the account's cached state in sync with the server.
 */
public interface SyncHandler {
}
