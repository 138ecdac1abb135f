package kik.core.util;

/**
 * Takes exceptions that are handled but worth reporting.
 */
public interface ExceptionReporter {
    /**
     * Receives exceptions that were caught, not ones left to propagate.
     */
    void report(Exception exception);
}
