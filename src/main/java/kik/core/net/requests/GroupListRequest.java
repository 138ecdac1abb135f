/*
 * Builds a group-list request through one of three static factories. Each factory fixes which list
 * is asked for and passes its two strings through unchanged.
 */
package kik.core.net.requests;

import kik.core.net.stanza.MessageState;

/**
 * Asks the server to push the user's groups; primary and secondary select which list.
 */
public final class GroupListRequest extends MessageState {
    public static final int DEFAULT = 0;
    public static final int PRIMARY = 1;
    public static final int SECONDARY = 2;

    private final String first;
    private final String second;
    private final int list;

    /**
     * Private, so the list value can only be one of the three constants the factories supply.
     */
    private GroupListRequest(String first, String second, int list) {
        this.first = first;
        this.second = second;
        this.list = list;
    }

    public static GroupListRequest forSecondary(String first, String second) {
        return new GroupListRequest(first, second, SECONDARY);
    }

    public static GroupListRequest forPrimary(String first, String second) {
        return new GroupListRequest(first, second, PRIMARY);
    }

    public static GroupListRequest forDefault(String first, String second) {
        return new GroupListRequest(first, second, DEFAULT);
    }

    public final String getFirst() {
        return this.first;
    }

    public final String getSecond() {
        return this.second;
    }

    /**
     * Returns 0, 1 or 2, whichever the factory chose; for example, forPrimary gives 1 and
     * forSecondary gives 2.
     */
    public final int getList() {
        return this.list;
    }
}
