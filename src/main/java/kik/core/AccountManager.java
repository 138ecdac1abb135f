package kik.core;

/**
 * The account being signed in, as the registration screens are given it.
 */
public final class AccountManager {
}
