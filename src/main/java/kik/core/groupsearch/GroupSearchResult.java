package kik.core.groupsearch;

import java.util.List;

import kik.core.group.GroupInfo;

/**
 * Holder for one search. exactMatch is null when no name equals the query, and groups never
 * contains it. getGroups returns the stored list itself.
 */
public final class GroupSearchResult
{
    private boolean available;
    private GroupInfo exactMatch;
    private List<GroupInfo> groups;

    public GroupSearchResult(boolean available, GroupInfo exactMatch, List<GroupInfo> groups) {
        this.available = available;
        this.exactMatch = exactMatch;
        this.groups = groups;
    }

    public final boolean isAvailableForCreation() {
        return this.available;
    }

    /**
     * True when no group has the hashtag and it cannot be taken for a new one either.
     */
    public final boolean isUnavailable() {
        return !this.available && this.exactMatch == null;
    }

    public final GroupInfo getExactMatch() {
        return this.exactMatch;
    }

    public final List<GroupInfo> getGroups() {
        return this.groups;
    }
}
