/*
 * Holds a message's extra string values by key in a private map that only get and put reach.
 */
package kik.core.group;

import java.util.HashMap;
import java.util.Map;

/**
 * Extra named values carried with a message.
 */
public final class MessageExtras {
    private final Map<String, String> values;

    public MessageExtras() {
        this.values = new HashMap<String, String>();
    }

    /**
     * Copies the other's map, so later puts on either object leave the other unchanged.
     */
    public MessageExtras(MessageExtras other) {
        this.values = new HashMap<String, String>(other.values);
    }

    /**
     * Returns null for a key never put.
     */
    public final String get(String key) {
        return this.values.get(key);
    }

    public final void put(String key, String value) {
        this.values.put(key, value);
    }
}
