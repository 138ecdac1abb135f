package kik.core.account;

/**
 * Where the account's conversations are kept.
 */
public interface ConversationStore {
}
