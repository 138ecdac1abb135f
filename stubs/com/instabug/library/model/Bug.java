package com.instabug.library.model;

import java.util.List;

/**
 * Stand-in for the Instabug SDK's bug model: a bug report and its entries.
 */
public class Bug {
    private final String id;
    private final List<Entry> entries;

    public Bug(String id, List<Entry> entries) {
        this.id = id;
        this.entries = entries;
    }

    public String getId() {
        return id;
    }

    public List<Entry> getEntries() {
        return entries;
    }
}
