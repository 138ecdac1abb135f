/*
 * Declares storage of ContactInfo entries together with sync bookkeeping: a last-sync time, a
 * timeout, a sync count and a Subscribers stream of integer counts. saveEntries and removeEntries
 * take whole lists and report a boolean.
 */
package kik.core.account;

import com.fenterex.reactive.Subscribers;

import java.util.List;

import kik.core.group.ContactInfo;

public abstract interface ContactStore
{
	public abstract List<ContactInfo> getEntries();

	public abstract void setLastSync(long currentTime);

	public abstract boolean saveEntries(List<ContactInfo> userEntries);

	public abstract long adjust(long seconds);

	public abstract List<ContactInfo> getAllEntries();

	public abstract boolean removeEntries(List<ContactInfo> entriesToDelete);

	public abstract void clear();

	public abstract void setTimeout(long seconds);

	public abstract long getTimeout();

	public abstract long getLastSync();

	public abstract long getSyncCount();

	public abstract Subscribers<Integer> getCounts();
}
