package kik.core.account;

/**
 * The user's settings as the contacts lists are given them; no member of it is used yet.
 */
public final class UserSettingsStore {
}
