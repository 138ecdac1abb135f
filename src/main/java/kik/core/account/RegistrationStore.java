package kik.core.account;

/**
 * The registration store, as the registration pages are given it.
 */
public final class RegistrationStore {
}
