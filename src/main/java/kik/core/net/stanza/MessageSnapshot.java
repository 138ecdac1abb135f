/*
 * Pairs a message id with a timestamp in an immutable value. Both are fixed at construction, and
 * there is no setter.
 */
package kik.core.net.stanza;

/**
 * A message as the server last saw it.
 */
public final class MessageSnapshot {
    private final String messageId;
    private final long timestamp;

    public MessageSnapshot(String messageId, long timestamp) {
        this.messageId = messageId;
        this.timestamp = timestamp;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }
}
