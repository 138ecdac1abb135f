package kik.core.account;

import com.fenterex.reactive.Subscribers;

import java.util.List;

import kik.core.contacts.Entry;

/**
 * Entry storage with sync bookkeeping. Times and counts are longs, and adjust returns a long.
 */
public abstract interface ContactStore
{
	public abstract List<Entry> getEntries();

	public abstract void setLastSync(long currentTime);

	public abstract boolean saveEntries(List<Entry> userEntries);

	/**
	 * Returns a value rather than only storing one.
	 */
	public abstract long adjust(long seconds);

	public abstract List<Entry> getAllEntries();

	public abstract boolean removeEntries(List<Entry> entriesToDelete);

	public abstract void clear();

	public abstract void setTimeout(long seconds);

	public abstract long getTimeout();

	public abstract long getLastSync();

	public abstract long getSyncCount();

	public abstract Subscribers<Integer> getCounts();
}
