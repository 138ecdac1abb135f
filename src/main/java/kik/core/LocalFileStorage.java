package kik.core;

import java.io.File;

import kik.core.interfaces.CacheStore;

/**
 * The file cache of the account with the given number: files under the app's files and cache
 * directories.
 */
public final class LocalFileStorage implements CacheStore {
    private final String number;
    private final File filesDir;
    private final File cacheDir;

    public LocalFileStorage(String number, File filesDir, File cacheDir) {
        this.number = number;
        this.filesDir = filesDir;
        this.cacheDir = cacheDir;
    }
}
