package kik.core.net.requests;

import kik.core.group.Message2;
import kik.core.net.stanza.MessageState;

/**
 * Sends one of the user's text messages to its conversation: a user or a group, named by the
 * message's id. The server answers once it has taken the message; how far it got comes later as
 * receipts for the message's UID.
 */
public final class SendMessageRequest extends MessageState {
    private final String to;
    private final String uid;
    private final String text;

    public SendMessageRequest(Message2 message) {
        this.to = message.getMessageId();
        this.uid = message.getBody();
        this.text = message.getDisplayText();
    }

    public final String getTo() {
        return this.to;
    }

    public final String getUid() {
        return this.uid;
    }

    public final String getText() {
        return this.text;
    }
}
