/*
 * Callback taking a value plus its source; Subject passes its owner as the source.
 */
package com.fenterex.reactive;

public interface Listener<T> {
    void accept(Object source, T value);
}
