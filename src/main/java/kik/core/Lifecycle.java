package kik.core;

/**
 * Tells a session whether the app is in the foreground.
 */
public interface Lifecycle {
    /**
     * True while the app is in the foreground, false otherwise.
     */
    boolean isInForeground();
}
