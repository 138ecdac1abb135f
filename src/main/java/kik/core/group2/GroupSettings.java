/*
 * Serializable holder of a group's editable settings: status, title, description, size, limit and
 * a map of named counts. Fields start as null or zero, except counts, which starts as an empty
 * map. getCounts returns that live map, and setCounts replaces it.
 */
package kik.core.group2;

import java.io.Serializable;
import java.util.HashMap;

public final class GroupSettings implements Serializable {
    private GroupEditor.Status status;
    private String title;
    private String description;
    private int size;
    private int limit;
    private HashMap<String, Integer> counts = new HashMap<>();

    /**
     * Clears only status and title; description, size, limit and counts keep their values.
     */
    public final void reset() {
        this.status = null;
        this.title = null;
    }

    public final GroupEditor.Status getStatus() {
        return this.status;
    }

    public final String getTitle() {
        return this.title;
    }

    public final HashMap<String, Integer> getCounts() {
        return this.counts;
    }

    public final String getDescription() {
        return this.description;
    }

    public final int getSize() {
        return this.size;
    }

    public final int getLimit() {
        return this.limit;
    }

    public final void setStatus(GroupEditor.Status status) {
        this.status = status;
    }

    public final void setCounts(HashMap<String, Integer> counts) {
        this.counts = counts;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final void setSize(int size) {
        this.size = size;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setLimit(int limit) {
        this.limit = limit;
    }
}
