package kik.core.account;

/**
 * Where the account's contacts are kept.
 */
public interface ContactRepository {
}
