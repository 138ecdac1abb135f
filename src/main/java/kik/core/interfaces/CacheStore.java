package kik.core.interfaces;

/**
 * The account's file cache: where the app keeps files it can fetch again.
 */
public interface CacheStore {
}
