package kik.core.account;

import com.fenterex.reactive.Promise;

import java.util.List;
import java.util.Map;

import kik.core.group.CacheEntry;

/**
 * Every operation except flush returns a Promise. putEntries and removeEntries are the list forms
 * of putEntry and removeEntry.
 */
public abstract interface RemoteStorage
{
  public abstract Promise<CacheEntry> putEntry(String id, String timestamp, byte[] data);

  public abstract Promise<List<CacheEntry>> listEntries();

  public abstract Promise<CacheEntry> removeEntry(String key);

  public abstract Promise<CacheEntry> updateEntry(String userId, String key, byte[] contactArray);

  public abstract Promise<List<String>> getIds();

  public abstract Promise<Map<String, CacheEntry>> getEntries(String id);

  public abstract Promise<CacheEntry> getEntry(String string1, String timestamp);

  public abstract Promise<List<CacheEntry>> putEntries(List<CacheEntry> entries);

  public abstract Promise<List<CacheEntry>> removeEntries(List<CacheEntry> bins);

  public abstract void flush();
}
