/*
 * Declares list, remove and save operations for Draft records, plus a separate saveCache that
 * takes a Cache.
 */
package kik.core.account;

import java.util.List;

import kik.core.storage.Cache;
import kik.core.group.Draft;

public interface MessageStore {

	public abstract List<Draft> getDrafts();

	public abstract void removeDraft(String jid);

	public abstract void saveDraft(Draft draft);

	public abstract void saveCache(Cache cache);

}
