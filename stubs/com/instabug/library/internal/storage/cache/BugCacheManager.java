package com.instabug.library.internal.storage.cache;

import com.instabug.library.model.Bug;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Instabug SDK's bug cache: the bugs kept in memory by id.
 */
public final class BugCacheManager {
    private static final Map<String, Bug> bugs = new HashMap<>();

    private BugCacheManager() {
    }

    public static synchronized Bug getBug(String id) {
        return bugs.get(id);
    }

    public static synchronized void putBug(Bug bug) {
        bugs.put(bug.getId(), bug);
    }
}
