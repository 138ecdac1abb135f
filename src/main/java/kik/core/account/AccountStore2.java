package kik.core.account;

/**
 * The signed-in account's store as the media and profile screens are given it.
 */
public final class AccountStore2 {
}
