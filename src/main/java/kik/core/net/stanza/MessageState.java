package kik.core.net.stanza;

import java.util.UUID;

/**
 * A request sent over the connection. The connection answers it by filling in the request's
 * result fields and resolving the send promise with the request itself.
 */
public abstract class MessageState {
    private final String requestId;
    /**
     * Applies to every request until setTimeout changes it.
     */
    private long timeout = 15000L;

    protected MessageState() {
        this(null);
    }

    /**
     * A null id draws a new one.
     */
    protected MessageState(String requestId) {
        // A null id draws a random UUID, so getRequestId never returns null. Pass an earlier id to
        // resend under it.
        this.requestId = requestId != null ? requestId : UUID.randomUUID().toString();
    }

    public final String getRequestId() {
        return this.requestId;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    public final void setTimeout(long timeout) {
        this.timeout = timeout;
    }
}
