package kik.core.util;

/**
 * Receives the outcome of an operation that reports back later.
 */
public interface ResultCallback<T> {
    void onResult(T result);

    /**
     * Receives the failure that ended the operation, in place of a result.
     */
    void onError(Throwable error);
}
