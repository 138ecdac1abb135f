package kik.core.settings;

/**
 * The account's settings as the chat screen is given them; no member of it is used yet.
 */
public final class SettingsStore {
}
