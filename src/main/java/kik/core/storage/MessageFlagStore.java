package kik.core.storage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kik.core.account.LocalStorage;
import kik.core.account.ParticipantStore;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.group.MessageFlag;

/**
 * The flags participants set on messages, kept with the messages in LocalStorage (saveMessage
 * adds or removes them, getFlags reads them by message UID).
 */
public final class MessageFlagStore implements ParticipantStore {
    private final LocalStorage storage;

    public MessageFlagStore(LocalStorage storage) {
        this.storage = storage;
    }

    @Override
    public List<MessageFlag> getFlags(Message2 message) {
        // The flags map is looked up by the message's body.
        List<MessageFlag> flags = this.storage.getFlags().get(message.getBody());
        // A fresh empty list on a miss, so changing the result never touches the storage map.
        return flags != null ? flags : new ArrayList<MessageFlag>();
    }

    @Override
    public boolean hasFlags(Message2 message) {
        return !getFlags(message).isEmpty();
    }

    /**
     * True when the signed-in user flagged the message.
     */
    @Override
    public boolean isFlagged(Message2 message) {
        String self = this.storage.getUserId();
        for (MessageFlag flag : getFlags(message)) {
            // With no signed-in user id, no message counts as flagged.
            if (self != null && self.equals(flag.getParticipantId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void addFlag(Message2 message, MessageFlag flag) {
        this.storage.saveMessage(message, Collections.singletonList(flag), true);
    }

    /**
     * Adds the flags to the message (add true), or removes them (false or null), as saveMessage.
     */
    @Override
    public void saveFlags(Message2 currentMessage, List<MessageFlag> flags, Boolean add) {
        this.storage.saveMessage(currentMessage, flags, Boolean.TRUE.equals(add));
    }

    /**
     * Removes every flag from the messages of the conversation (bin) with that id.
     */
    @Override
    public void clearFor(String groupId) {
        MessageBin bin = this.storage.getBins().get(groupId);
        if (bin != null) {
            // Loops over a copy, so changes that saveMessage makes to the bin's list don't disturb
            // the loop.
            for (Message2 message : new ArrayList<Message2>(bin.getMessages())) {
                // Passes each message's current flags with add false, which removes all of them.
                this.storage.saveMessage(message, getFlags(message), false);
            }
        }
    }
}
