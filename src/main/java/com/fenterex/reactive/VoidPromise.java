package com.fenterex.reactive;

/** A promise that succeeds or fails. */
public final class VoidPromise extends Promise<Object> {
    /** Resolves the specialized promise. */
    public final void succeed() {
        // Resolves with a fresh non-null Object, so getValue is not null after success.
        super.resolve(new Object());
    }
}
