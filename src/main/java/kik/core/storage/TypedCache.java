package kik.core.storage;

import com.b.a.n;
import com.fenterex.reactive.Promise;

import java.util.Map;

import kik.core.group.CacheEntry;

/**
 * Each typed method takes a type hint class where the Cache methods take a deserializer.
 */
public interface TypedCache extends Cache {
    byte[] getKey();

    <T extends n> Promise<T> getTyped(String name, Class<T> typeHint);

    <T extends n> Promise<Map<String, T>> getTypedMap(String collection, Class<T> typeHint);

    <T extends n> Promise<CacheEntry> putTyped(String name, String prototype_id, T object);

    <T extends n> Promise<CacheEntry> putTypedExpiring(String name, String prototype_id, T object, Long duration);
}
