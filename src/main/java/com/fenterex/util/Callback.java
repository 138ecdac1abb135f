package com.fenterex.util;

/**
 * Told once when a piece of work is done.
 */
public interface Callback {
    /**
     * Carries no result or error, only that the work finished.
     */
    void onComplete();
}
