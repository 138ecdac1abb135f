package kik.core.account;

/**
 * The sign-in store, as the login screen is given it.
 */
public final class LoginStore {
}
