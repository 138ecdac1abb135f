/*
 * Declares seven void operations: one takes no argument, one takes a path, one takes a
 * GroupEventSource event with a key, and four take a single string key.
 */
package kik.core.account;

import kik.core.events.GroupEventSource;

public abstract interface CacheCleaner
{
  public abstract void cleanAll();

  public abstract void clean(String cachePath);

  public abstract void onGroupEvent(GroupEventSource.Event event, String key);

  public abstract void remove(String key);

  public abstract void evict(String key);

  public abstract void invalidate(String key);

  public abstract void refresh(String key);
}
