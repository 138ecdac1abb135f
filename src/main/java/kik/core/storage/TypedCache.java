/*
 * Extends Cache with a getKey that returns raw bytes and with typed get, map and put variants that
 * take a class hint or an expiring duration, each returning a Promise.
 */
package kik.core.storage;

import com.dyuproject.protostuff.Message;
import com.fenterex.reactive.Promise;

import java.util.Map;

import kik.core.group.CacheEntry;

public interface TypedCache extends Cache {
    byte[] getKey();

    <T extends Message> Promise<T> getTyped(String name, Class<T> typeHint);

    <T extends Message> Promise<Map<String, T>> getTypedMap(String collection, Class<T> typeHint);

    <T extends Message> Promise<CacheEntry> putTyped(String name, String key, T object);

    <T extends Message> Promise<CacheEntry> putTypedExpiring(String name, String key, T object, Long duration);
}
