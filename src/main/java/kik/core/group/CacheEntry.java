package kik.core.group;

import com.dyuproject.protostuff.LinkedBuffer;
import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.ProtostuffIOUtil;

/**
 * One stored record: a collection, a key within it and the serialized bytes. An entry without
 * data stands for a removed or empty record.
 */
public final class CacheEntry {
    private final String collection;
    private final String key;
    private final byte[] data;

    public CacheEntry(String collection, String key, byte[] data) {
        this.collection = collection;
        this.key = key;
        this.data = data;
    }

    public CacheEntry(String collection, String key) {
        this(collection, key, null);
    }

    /**
     * Serializes the message with its own schema.
     */
    public static <T extends Message<T>> CacheEntry fromMessage(String collection, String key, T message) {
        // A null message gives an entry without data, the same as a removed record.
        if (message == null) {
            return new CacheEntry(collection, key);
        }
        // The 512-byte buffer is only the first chunk, and protostuff links more as the message
        // needs. A fresh buffer per call means calls never share one.
        return new CacheEntry(collection, key, ProtostuffIOUtil.toByteArray(message, message.cachedSchema(), LinkedBuffer.allocate(512)));
    }

    public final String getCollection() {
        return this.collection;
    }

    public final String getKey() {
        return this.key;
    }

    /**
     * The array itself is returned, not a copy, so changing it changes the entry.
     */
    public final byte[] getData() {
        return this.data;
    }
}
