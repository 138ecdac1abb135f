package kik.core;

/**
 * The account backend: sign-in, registration and account changes.
 */
public final class AccountService {
}
