/*
 * Asks the server to create a group from a name, a tag, a source id and the jids of its first
 * members. The created group comes back through setGroup. Both constructors end in MessageState,
 * which either reuses the given request id or draws a fresh one.
 */
package kik.core.net.requests;

import java.util.List;

import kik.core.group.GroupConversation;
import kik.core.net.stanza.MessageState;

public final class CreateGroupRequest extends MessageState {
    private final String name;
    private final String tag;
    private final String sourceId;
    private final List<String> jids;
    /**
     * Null until the server's answer is stored through setGroup.
     */
    private GroupConversation group;

    public CreateGroupRequest(String name, String tag, String sourceId, List<String> jids) {
        // Passes a null previous id, so MessageState draws a new random request id, just as a null
        // does in the longer constructor.
        this(name, tag, sourceId, jids, null);
    }

    /**
     * Resends a failed request under its earlier id.
     */
    public CreateGroupRequest(String name, String tag, String sourceId, List<String> jids, String previousRequestId) {
        super(previousRequestId);
        this.name = name;
        this.tag = tag;
        this.sourceId = sourceId;
        this.jids = jids;
    }

    public final String getName() {
        return this.name;
    }

    public final String getTag() {
        return this.tag;
    }

    public final String getSourceId() {
        return this.sourceId;
    }

    public final List<String> getJids() {
        return this.jids;
    }

    /**
     * The group the server created.
     */
    public final GroupConversation getGroup() {
        return this.group;
    }

    public final void setGroup(GroupConversation group) {
        this.group = group;
    }
}
