package kik.core.manager;

/**
 * Manages the account's client: its connection life over the app's life.
 */
public final class ClientManager {
}
