package com.fenterex.reactive;

/**
 * The settled state of an asynchronous result.
 */
public abstract class ImageLayout {
    /**
     * Subclasses define how these four relate; nothing here keeps them consistent.
     */
    public abstract boolean isDone();

    public abstract boolean isSuccessful();

    public abstract boolean isFailed();

    public abstract boolean isCancelled();
}
