package kik.core.account;

import com.fenterex.reactive.Promise;

import java.util.List;
import java.util.Map;

import kik.core.group.CacheEntry;

/**
 * Every operation except close returns a Promise. save marks an entry as changed, listKeys lists
 * the marked entries and deleteEntries clears their marks.
 */
public abstract interface RemoteStorage
{
  public abstract Promise<CacheEntry> save(String type, String id, byte[] data);

  public abstract Promise<List<CacheEntry>> listKeys();

  public abstract Promise<CacheEntry> createDir(String type);

  public abstract Promise<CacheEntry> write(String type, String id, byte[] data);

  public abstract Promise<List<String>> getKey();

  public abstract Promise<Map<String, CacheEntry>> loadAll(String type);

  public abstract Promise<CacheEntry> load(String type, String id);

  public abstract Promise<List<CacheEntry>> createFiles(List<CacheEntry> entries);

  public abstract Promise<List<CacheEntry>> deleteEntries(List<CacheEntry> entries);

  public abstract void close();
}
