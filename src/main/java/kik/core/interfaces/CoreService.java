package kik.core.interfaces;

/**
 * The core service: the account's message traffic between the stores and the connection.
 */
public interface CoreService {
}
