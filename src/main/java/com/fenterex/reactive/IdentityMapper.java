package com.fenterex.reactive;

/**
 * Just passes an object as mapped.
 */
public final class IdentityMapper<T> implements Transformer<T, Object> {
    /**
     * Returns the same instance it receives, only widening the type to Object.
     */
    @Override
    public final Object apply(T object) {
        return object;
    }
}
