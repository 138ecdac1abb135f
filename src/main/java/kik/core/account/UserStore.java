package kik.core.account;

/**
 * The signed-in user as the conversations list is given it; no member of it is used yet.
 */
public final class UserStore {
}
