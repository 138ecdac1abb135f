package kik.core.storage;

import com.dyuproject.protostuff.Message;
import com.dyuproject.protostuff.ProtostuffIOUtil;
import com.fenterex.reactive.Promise;
import com.fenterex.reactive.PromiseListener;
import com.fenterex.reactive.Promises;
import com.fenterex.reactive.Transformer;

import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import kik.core.account.RemoteStorage;
import kik.core.group.CacheEntry;

/**
 * A Cache over a RemoteStorage (a FileStorage on disk). Values are protostuff messages, stored as
 * their serialized bytes under their collection and key; a key is turned into a safe file name, so
 * Base64 keys with '/' and '+' are fine. An entry without a key is stored under its collection name
 * alone. putExpiring also holds the object itself in memory for the given time, while the stored
 * copy stays. Every storage call is handed to the storage at once, so they run in call order.
 */
public final class FileCache implements TypedCache {
    private final RemoteStorage storage;
    /** Objects held by putExpiring until their time is up, by memory key. */
    private final Map<String, Held> held = new ConcurrentHashMap<>();
    /**
     * Daemon thread, so pending holds and delayed deletions never keep the JVM running. One thread
     * runs every task in turn, so a slow task delays the others.
     */
    private final Timer timer = new Timer("FileCache", true);

    public FileCache(RemoteStorage storage) {
        this.storage = storage;
    }

    /** One hold of an object; each putExpiring makes a new one, so only its own timer ends it. */
    private static final class Held {
        final Message message;

        Held(Message message) {
            this.message = message;
        }
    }

    /** URL-encodes the key, dots included, so it is one valid file name and decodes back. */
    private static String fileName(String key) {
        if (key == null) return null;
        try {
            // URLEncoder leaves '.' as it is, so it is escaped by hand; otherwise keys "." and
            // ".." would name the directory itself or its parent. For example, "a/b+c.d" becomes
            // "a%2Fb%2Bc%2Ed", and URLDecoder turns it back.
            return URLEncoder.encode(key, "UTF-8").replace(".", "%2E");
        } catch (UnsupportedEncodingException e) {
            // Every JVM supports UTF-8, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }

    private static String keyOf(String fileName) {
        try {
            // This reverses fileName for the names loadAll returns, so getAll hands back the keys
            // as they were put.
            return URLDecoder.decode(fileName, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String memoryKey(String collection, String key) {
        // Uses the encoded key, which never contains '/'. For example, ("users", "a/b") gives
        // "users/a%2Fb", and a null key gives just "users".
        return key == null ? collection : collection + "/" + fileName(key);
    }

    /** Null or empty data gives null. */
    @SuppressWarnings("unchecked")
    private static <T extends Message> T parse(byte[] data, Class<T> type) {
        // An entry with no bytes reads as absent, the same as a missing one.
        if (data == null || data.length == 0) return null;
        try {
            // The type needs an accessible no-argument constructor; otherwise the call fails with
            // IllegalArgumentException.
            T message = type.newInstance();
            ProtostuffIOUtil.mergeFrom(data, message, message.cachedSchema());
            return message;
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static <T extends Message> Transformer<CacheEntry, T> parser(final Class<T> type) {
        return new Transformer<CacheEntry, T>() {
            @Override
            public T apply(CacheEntry entry) {
                return entry == null ? null : parse(entry.getData(), type);
            }
        };
    }

    private <T extends Message> T heldObject(String memoryKey, Class<T> type) {
        Held hold = held.get(memoryKey);
        // A held object of another type throws ClassCastException rather than reading from
        // storage.
        return hold == null ? null : type.cast(hold.message);
    }

    /** Loads the stored entry; a missing one resolves to null. */
    private Promise<CacheEntry> load(String collection, String key) {
        final Promise<CacheEntry> result = new Promise<>();
        storage.load(collection, fileName(key)).addListener(new PromiseListener<CacheEntry>() {
            @Override
            public void onValue(CacheEntry entry) {
                result.resolve(entry);
            }

            @Override
            public void onFailure(Throwable ex) {
                // A missing file is an ordinary miss and resolves to null; any other storage error
                // rejects.
                if (ex instanceof FileNotFoundException) result.resolve(null);
                else result.reject(ex);
            }
        });
        return result;
    }

    /** Saves the serialized object, or deletes the entry for null; resolves with the caller's entry. */
    @SuppressWarnings("unchecked")
    private Promise<CacheEntry> store(String collection, String key, Message object) {
        // The entry is built before the save so that the caller gets its own collection, key and
        // data back, not the storage's result.
        final CacheEntry entry = CacheEntry.fromMessage(collection, key, object);
        return Promises.map(storage.save(collection, fileName(key), entry.getData()), new Transformer<CacheEntry, CacheEntry>() {
            @Override
            public CacheEntry apply(CacheEntry stored) {
                return entry;
            }
        });
    }

    @Override
    public <T extends Message> Promise<T> get(String collection, String key, Class<T> deserializer) {
        T object = heldObject(memoryKey(collection, key), deserializer);
        if (object != null) return Promises.resolved(object);
        return Promises.map(load(collection, key), parser(deserializer));
    }

    /**
     * An object still held in memory is returned as it is. Otherwise the generator makes the value
     * from the stored copy (null when there is none), and it is put for duration like putExpiring.
     */
    @Override
    public <T extends Message> Promise<T> getOrLoad(final String collection, final String key, final Class<T> deserializer, final Transformer<T, T> generator, final Long duration) {
        // While an object is held, the generator is not called and nothing is written.
        T object = heldObject(memoryKey(collection, key), deserializer);
        if (object != null) return Promises.resolved(object);
        return Promises.flatMap(load(collection, key), new Transformer<CacheEntry, Promise<T>>() {
            @Override
            public Promise<T> apply(CacheEntry entry) {
                // The generator gets null when nothing is stored or the stored data is empty.
                final T value = generator.apply(parse(entry == null ? null : entry.getData(), deserializer));
                // Resolves only after the write finishes, with the generated value rather than the
                // entry.
                return Promises.map(putExpiring(collection, key, value, duration), new Transformer<CacheEntry, T>() {
                    @Override
                    public T apply(CacheEntry stored) {
                        return value;
                    }
                });
            }
        });
    }

    /**
     * Entries with data are written as they are; entries without data are removed. Resolves with
     * the entries once every write is done, or rejects with the first failure.
     */
    @Override
    public Promise<List<CacheEntry>> deleteEntries(final List<CacheEntry> entries) {
        final Promise<List<CacheEntry>> result = new Promise<>();
        // Each successful save counts down, and the last one resolves the result.
        final AtomicInteger pending = new AtomicInteger(entries.size());
        // An empty list gets no callbacks, so it resolves here or never would.
        if (entries.isEmpty()) result.resolve(entries);
        for (CacheEntry entry : entries) {
            // The held copy is dropped first, so get and getOrLoad go to storage instead of
            // returning the old object.
            held.remove(memoryKey(entry.getCollection(), entry.getKey()));
            storage.save(entry.getCollection(), fileName(entry.getKey()), entry.getData()).addListener(new PromiseListener<CacheEntry>() {
                @Override
                public void onValue(CacheEntry stored) {
                    if (pending.decrementAndGet() == 0) result.resolve(entries);
                }

                @Override
                public void onFailure(Throwable ex) {
                    result.reject(ex);
                }
            });
        }
        return result;
    }

    /** deleteEntries after delay milliseconds. */
    @Override
    public Promise<List<CacheEntry>> deleteDelayed(final List<CacheEntry> entries, Long delay) {
        final Promise<List<CacheEntry>> result = new Promise<>();
        // Runs on the timer thread, after the tasks queued before it. A null delay throws
        // NullPointerException when it is unboxed.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Promises.orElse(deleteEntries(entries), result);
            }
        }, delay);
        return result;
    }

    /** Writes every entry of the list and of the map's lists, each under its own collection. */
    @Override
    public void putAll(List<CacheEntry> toRead, Map<String, List<CacheEntry>> toPersist) {
        // Copied so that addAll leaves the caller's list unchanged.
        List<CacheEntry> entries = new ArrayList<>(toRead);
        for (List<CacheEntry> list : toPersist.values()) {
            entries.addAll(list);
        }
        // The writes are started but not awaited; putAll returns before they finish.
        deleteEntries(entries);
    }

    /** The names of the collections, and of the entries without a key, in storage. */
    @Override
    public Promise<List<String>> listKeys() {
        return storage.getKey();
    }

    /** A null object deletes the key. */
    @Override
    public <T extends Message> Promise<CacheEntry> put(String collection, String key, T object) {
        // Without this, a get would keep returning the object put earlier by putExpiring instead
        // of this value.
        held.remove(memoryKey(collection, key));
        return store(collection, key, object);
    }

    /**
     * Stores the object like put, and also holds it in memory for duration milliseconds; the
     * duration is not a lifetime of the stored copy.
     */
    @Override
    public <T extends Message> Promise<CacheEntry> putExpiring(String collection, String key, T object, Long duration) {
        final String memoryKey = memoryKey(collection, key);
        if (object == null) {
            // A null object ends any hold at once; no timer is needed.
            held.remove(memoryKey);
        } else {
            final Held hold = new Held(object);
            held.put(memoryKey, hold);
            // The duration is in milliseconds and must not be null, because it is unboxed. A
            // negative value makes Timer throw IllegalArgumentException.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // Removes only this hold. If putExpiring ran again on the key, the newer hold
                    // stays until its own timer runs.
                    held.remove(memoryKey, hold);
                }
            }, duration);
        }
        // The hold is set before the write starts, so a get during the save already returns the
        // new object.
        return store(collection, key, object);
    }

    /** Resolves key -> value for every stored entry of the collection; none gives an empty map. */
    @Override
    public <T extends Message> Promise<Map<String, T>> getAll(String collection, final Class<T> deserializer) {
        storage.createDir(collection);
        return Promises.map(storage.loadAll(collection), new Transformer<Map<String, CacheEntry>, Map<String, T>>() {
            @Override
            public Map<String, T> apply(Map<String, CacheEntry> entries) {
                Map<String, T> values = new HashMap<>();
                for (Map.Entry<String, CacheEntry> entry : entries.entrySet()) {
                    // File names are decoded back to keys. An entry with empty data maps its key
                    // to null.
                    values.put(keyOf(entry.getKey()), parse(entry.getValue().getData(), deserializer));
                }
                return values;
            }
        });
    }

    /** The object held in memory for the entry without a key named key, or null. */
    @Override
    public <T extends Message> Promise<T> getCached(String key, Class<T> deserializer) {
        // With a null key, memoryKey gives the name alone, which is where keyless entries are
        // held.
        return Promises.resolved(heldObject(memoryKey(key, null), deserializer));
    }

    /** The stored copy of the entry without a key named key, or null. */
    @Override
    public <T extends Message> Promise<T> getStored(String key, Class<T> deserializer) {
        // Reads the collection-level file of that name, with no key under it.
        return Promises.map(load(key, null), parser(deserializer));
    }

    /** The data is stored as it is, not encrypted, so no key protects it. */
    @Override
    public byte[] getKey() {
        return null;
    }

    @Override
    public <T extends Message> Promise<T> getTyped(String name, Class<T> typeHint) {
        // Reads the keyless entry named name, whether it is held in memory or stored.
        return get(name, null, typeHint);
    }

    @Override
    public <T extends Message> Promise<Map<String, T>> getTypedMap(String collection, Class<T> typeHint) {
        return getAll(collection, typeHint);
    }

    @Override
    public <T extends Message> Promise<CacheEntry> putTyped(String name, String key, T object) {
        return put(name, key, object);
    }

    @Override
    public <T extends Message> Promise<CacheEntry> putTypedExpiring(String name, String key, T object, Long duration) {
        return putExpiring(name, key, object, duration);
    }
}
