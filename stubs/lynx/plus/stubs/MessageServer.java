// Stand-in for the chat server's message delivery: the real server cannot be had.
package lynx.plus.stubs;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.LongSupplier;

import kik.core.content.ContentCodec;
import kik.core.group.Jid;
import kik.core.group.Message2;
import kik.core.group.attachment.TextAttachment;
import kik.core.net.Listener;

/**
 * The messages the server delivers to the signed-in user: each is given its own id and the
 * server's time, and is pushed to the connection's handlers on the connection's executor.
 */
public final class MessageServer {
    /** A message that reached its recipient and is not yet read (see Message2's priority). */
    static final int DELIVERED = 400;

    private final Executor executor;
    private final List<Listener> handlers;
    private final LongSupplier clock;

    MessageServer(Executor executor, List<Listener> handlers, LongSupplier clock) {
        this.executor = executor;
        this.handlers = handlers;
        this.clock = clock;
    }

    /**
     * Delivers a text message from another user (a bare user jid) to the signed-in user; it
     * belongs to the conversation with that user. Returns the message's id.
     */
    public String deliver(String fromJid, final String text) {
        Jid sender = fromJid == null ? null : Jid.parse(fromJid);
        if (sender == null || !ContentCodec.USER_DOMAIN.equals(sender.getDomain())) {
            throw new IllegalArgumentException("Not a user: " + fromJid);
        }
        final String from = sender.getBareJid();
        final String id = UUID.randomUUID().toString();
        this.executor.execute(() -> {
            Message2 message = new Message2(from, from, false, id, this.clock.getAsLong(), DELIVERED, false, 0, null);
            message.addAttachment(new TextAttachment(text));
            for (Listener handler : this.handlers) {
                handler.onMessageReceived(message);
            }
        });
        return id;
    }
}
