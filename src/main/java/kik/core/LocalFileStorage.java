package kik.core;

import java.io.File;

import kik.core.interfaces.CacheStore;

/**
 * The account's file cache: holds the account's number and the app's files and cache directories.
 */
public final class LocalFileStorage implements CacheStore {
    private final String number;
    private final File filesDir;
    private final File cacheDir;

    /**
     * Keeps the number and both directories as given. Nothing here creates the directories or
     * checks that they exist.
     */
    public LocalFileStorage(String number, File filesDir, File cacheDir) {
        this.number = number;
        this.filesDir = filesDir;
        this.cacheDir = cacheDir;
    }
}
