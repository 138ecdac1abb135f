/*
 * Declares flag storage for each Message2 through MessageFlag lists, and derives reply permission
 * from isFlagged in a default method, the only behaviour the interface itself supplies.
 */
package kik.core.account;

import java.util.List;

import kik.core.group.Message2;
import kik.core.group.MessageFlag;

public interface ParticipantStore
{
    public abstract List<MessageFlag> getFlags(Message2 message);

    public abstract void clearFor(String groupId);

    /**
     * add is a boxed Boolean, unlike the primitive flags elsewhere, so a null can be passed to it.
     */
    public abstract void saveFlags(Message2 currentMessage, List<MessageFlag> flags, Boolean add);

    public abstract void addFlag(Message2 message, MessageFlag flag);

    public abstract boolean hasFlags(Message2 message);

    public abstract boolean isFlagged(Message2 message);

    /**
     * A flagged message can't be replied to.
     */
    public default boolean canReplyTo(Message2 message) {
        // Implementations inherit this unless they override it, so changing what isFlagged returns
        // changes reply permission as well.
        return !isFlagged(message);
    }
}
