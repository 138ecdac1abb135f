package kik.core.interfaces;

/**
 * Small key-value storage of the signed-in account: string values by key.
 */
public interface Storage {
    String getString(String key);

    void putString(String key, String value);

    /**
     * Removes every value.
     */
    void clear();
}
