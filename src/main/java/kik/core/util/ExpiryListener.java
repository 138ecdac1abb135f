/*
 * A single callback with no arguments, signalling that something expired.
 */
package kik.core.util;

public interface ExpiryListener {
    void onExpired();
}
