/*
 * Function from T to U, applied by map, flatMap, mapValues and subscribeMapped.
 */
package com.fenterex.reactive;

public interface Transformer<T, U> {
    U apply(T object);
}
