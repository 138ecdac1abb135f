package com.instabug.library.model;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Stand-in for the Instabug SDK's bug entry: one step of a bug report, with its place in the
 * report and its attachments.
 */
public class Entry {
    private final int order;
    private final List<Attachment> attachments;

    public Entry(int order, List<Attachment> attachments) {
        this.order = order;
        this.attachments = attachments;
    }

    public int getOrder() {
        return order;
    }

    public List<Attachment> getAttachments() {
        return Collections.unmodifiableList(attachments);
    }

    /**
     * Orders entries by their place in the report.
     */
    public static class OrderComparator implements Comparator<Entry> {
        @Override
        public int compare(Entry a, Entry b) {
            return Integer.compare(a.order, b.order);
        }
    }
}
