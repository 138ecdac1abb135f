package kik.core.net;

/**
 * Makes the connection's transport for a host.
 */
public interface ConnectionFactory {
}
