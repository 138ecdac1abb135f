package com.fenterex.reactive;

/**
 * The listener to notify on promise settle.
 */
public abstract class PromiseListener<T> {
    /** Invoked on promise resolve. */
    public void onValue(T value) { }
    /** Invoked on success. */
    public void onSuccess() { }
    /** Invoked on failure. */
    public void onFailure(Throwable ex) { }
    /** Invoked on cancellation. */
    public void onCancel() { }
    /** Invoked when the promise was rejected or cancelled. */
    public void onError(Throwable ex) { }
    /** Invoked after every notification, whatever the outcome. */
    public void onDone() { }
    /** Invoked with the value of the promise. */
    public void onResult(T data) { }
}
