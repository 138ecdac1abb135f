package kik.core.storage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kik.core.account.MessageStore;
import kik.core.group.Draft;

/**
 * The unsent text of each chat, by the chat's jid, while the app runs.
 */
public final class DraftStorage implements MessageStore {
    /**
     * Insertion order is kept, and a chat whose draft is replaced keeps its original place in
     * getDrafts.
     */
    private final Map<String, Draft> drafts = new LinkedHashMap<String, Draft>();

    @Override
    public synchronized List<Draft> getDrafts() {
        // A copy, so callers can use the list after the lock is released.
        return new ArrayList<Draft>(this.drafts.values());
    }

    @Override
    public synchronized void removeDraft(String jid) {
        this.drafts.remove(jid);
    }

    /**
     * Replaces the chat's draft.
     */
    @Override
    public synchronized void saveDraft(Draft draft) {
        // A later draft for the same jid replaces the earlier one.
        this.drafts.put(draft.getJid(), draft);
    }

    /**
     * Drafts are kept here, not in a cache.
     */
    @Override
    public void saveCache(Cache cache) {
        // Always throws, whatever cache is given.
        throw new UnsupportedOperationException("Drafts are not kept in a cache");
    }
}
