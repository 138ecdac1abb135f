package kik.core.net.requests;

import java.util.Map;

import kik.core.group.Message2;
import kik.core.group.attachment.Attachment;
import kik.core.group.content.MessageContent;
import kik.core.net.stanza.MessageState;

/**
 * Sends one of the user's messages (its text, or the attributes of its content) to its
 * conversation: a user or a group, named by the message's id. The server answers once it has
 * taken the message; how far it got comes later as receipts for the message's UID.
 */
public final class SendMessageRequest extends MessageState {
    private final String to;
    private final String uid;
    private final String text;
    private final Map<String, String> content;

    public SendMessageRequest(Message2 message) {
        // Per the class, the message's id names its conversation, so it serves as the recipient.
        this.to = message.getMessageId();
        // The body carries the message's UID; receipts later refer to this value.
        this.uid = message.getBody();
        this.text = message.getDisplayText();
        MessageContent attached = Attachment.findAttachment(message, MessageContent.class);
        // Null when no MessageContent is attached, which makes this a plain text send.
        this.content = attached == null ? null : attached.getAttributes();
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

    /**
     * The attributes of the message's content; null for a message without one.
     */
    public final Map<String, String> getContent() {
        return this.content;
    }
}
