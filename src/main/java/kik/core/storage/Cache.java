/*
 * Declares an asynchronous key-value store for protostuff Message objects grouped into named
 * collections, where each read or write returns a Promise. Reads take the target class for
 * deserialization. Writes come in plain and expiring forms, the expiring ones taking a Long
 * duration, and entries can also be handled in bulk as CacheEntry lists.
 */
package kik.core.storage;

import com.dyuproject.protostuff.Message;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.Transformer;

import java.util.List;
import java.util.Map;

import kik.core.group.CacheEntry;

public interface Cache {
    <T extends Message> Promise<T> get(String collection, String key, Class<T> deserializer);

    <T extends Message> Promise<T> getOrLoad(String collection, String key, Class<T> deserializer, Transformer<T, T> generator, Long duration);

    Promise<List<CacheEntry>> deleteEntries(List<CacheEntry> entries);

    Promise<List<CacheEntry>> deleteDelayed(List<CacheEntry> entries, Long delay);

    void putAll(List<CacheEntry> toRead, Map<String, List<CacheEntry>> toPersist);

    Promise<List<String>> listKeys();

    <T extends Message> Promise<CacheEntry> put(String collection, String key, T object);

    <T extends Message> Promise<CacheEntry> putExpiring(String collection, String key, T object, Long duration);

    <T extends Message> Promise<Map<String, T>> getAll(String collection, Class<T> deserializer);

    <T extends Message> Promise<T> getCached(String key, Class<T> deserializer);

    <T extends Message> Promise<T> getStored(String key, Class<T> deserializer);
}
