// Stand-in for the chat server's message delivery: the real server cannot be had.
package lynx.plus.stubs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import kik.core.content.ContentCodec;
import kik.core.group.Jid;
import kik.core.group.Message2;
import kik.core.group.SuggestedResponse;
import kik.core.group.attachment.ChoiceAttachment;
import kik.core.group.attachment.TextAttachment;
import kik.core.group.content.MessageContent;
import kik.core.net.Listener;
import kik.core.net.RequestException;
import kik.core.net.requests.SendMessageRequest;

/**
 * The server's text messages. Each is given its own id and the server's time and goes to the
 * other members of its conversation (a user, or a group's members): the signed-in user's copy is
 * pushed to the connection's handlers, the other users keep theirs in their inbox. Receipts for
 * the signed-in user's messages are pushed to the handlers as they come about: delivered once the
 * message is in every recipient's inbox, read once a recipient reads it.
 */
public final class MessageServer {
    /** A message that reached its recipient and is not yet read (see Message2's priority). */
    static final int DELIVERED = 400;
    static final int READ = 500;

    /** The members of a group the caller belongs to; refused (403, 404) otherwise. */
    interface Members {
        Collection<String> of(String caller, String groupJid) throws RequestException;
    }

    /** A message in another user's inbox. */
    public static final class Received {
        public final String from;
        /** The conversation as the sender sees it: the recipient, or the group. */
        public final String conversation;
        public final String uid;
        public final String text;
        /** The attributes of the message's content; null for a text message. */
        public Map<String, String> content;
        boolean read;

        Received(String from, String conversation, String uid, String text) {
            this.from = from;
            this.conversation = conversation;
            this.uid = uid;
            this.text = text;
        }
    }

    private final Executor executor;
    private final List<Listener> handlers;
    private final LongSupplier clock;
    private final Members members;
    private final Supplier<String> self;
    // Touched only on the executor.
    private final Map<String, List<Received>> inboxes = new HashMap<>();

    MessageServer(Executor executor, List<Listener> handlers, LongSupplier clock, Members members, Supplier<String> self) {
        this.executor = executor;
        this.handlers = handlers;
        this.clock = clock;
        this.members = members;
        this.self = self;
    }

    /**
     * Delivers a text message from another user (a bare user jid) to the signed-in user, with the
     * responses it suggests; it belongs to the conversation with that user. Returns the message's
     * id.
     */
    public String deliver(String fromJid, final String text, SuggestedResponse... responses) {
        final String from = user(fromJid);
        final String id = UUID.randomUUID().toString();
        final List<SuggestedResponse> choices = Arrays.asList(responses);
        this.executor.execute(() -> push(from, from, id, text, choices));
        return id;
    }

    /**
     * Delivers a content message from another user (a bare user jid) to the signed-in user, with
     * the message's thumbnail picture (null for none). Returns the message's id.
     */
    public String deliver(String fromJid, final MessageContent content, final byte[] thumbnail) {
        final String from = user(fromJid);
        final String id = UUID.randomUUID().toString();
        this.executor.execute(() -> {
            Message2 message = new Message2(from, from, false, id, this.clock.getAsLong(), DELIVERED, false, 0, thumbnail);
            message.addAttachment(content);
            for (Listener handler : this.handlers) {
                handler.onMessageReceived(message);
            }
        });
        return id;
    }

    /**
     * Another member's text message to a group: it reaches the group's other members, the
     * signed-in user among them. Returns the message's id.
     */
    public String sendToGroup(final String groupJid, String fromJid, final String text) {
        final String from = user(fromJid);
        final String id = UUID.randomUUID().toString();
        this.executor.execute(() -> {
            try {
                route(from, groupJid, id, text);
            } catch (RequestException e) {
                throw new IllegalArgumentException(e.getMessage(), e);
            }
        });
        return id;
    }

    /** The messages another user has received, oldest first. */
    public List<Received> inbox(final String userJid) {
        return onExecutor(() -> new ArrayList<>(inboxOf(user(userJid))));
    }

    /**
     * The user reads what the sender sent them or their groups: the signed-in user gets a read
     * receipt for each of their messages among it.
     */
    public void read(final String readerJid, final String senderJid) {
        final String reader = user(readerJid);
        this.executor.execute(() -> {
            for (Received message : inboxOf(reader)) {
                if (!message.read && message.from.equals(senderJid)) {
                    message.read = true;
                    receipt(message, READ);
                }
            }
        });
    }

    /** The signed-in user's message: taken on the executor; it goes out after the answer. */
    void accept(final String caller, final SendMessageRequest request) throws RequestException {
        final List<String> to = recipients(caller, request.getTo());
        final Received sent = new Received(caller, request.getTo(), request.getUid(), request.getText());
        this.executor.execute(() -> {
            for (String recipient : to) {
                Received copy = new Received(sent.from, sent.conversation, sent.uid, sent.text);
                copy.content = request.getContent();
                inboxOf(recipient).add(copy);
            }
            receipt(sent, DELIVERED);
        });
    }

    private void route(String from, String to, String id, String text) throws RequestException {
        for (String recipient : recipients(from, to)) {
            if (recipient.equals(this.self.get())) {
                push(to, from, id, text, Collections.<SuggestedResponse>emptyList());
            } else {
                inboxOf(recipient).add(new Received(from, to, id, text));
            }
        }
    }

    /** Everyone the conversation reaches but the sender. */
    private List<String> recipients(String from, String to) throws RequestException {
        List<String> recipients = new ArrayList<>();
        if (isUser(to)) {
            recipients.add(to);
        } else {
            for (String member : this.members.of(from, to)) {
                if (!member.equals(from)) {
                    recipients.add(member);
                }
            }
        }
        return recipients;
    }

    private void push(String conversation, String from, String id, String text, List<SuggestedResponse> choices) {
        Message2 message = new Message2(conversation, from, false, id, this.clock.getAsLong(), DELIVERED, false, 0, null);
        message.addAttachment(new TextAttachment(text));
        if (!choices.isEmpty()) {
            message.addAttachment(new ChoiceAttachment(new ArrayList<>(choices)));
        }
        for (Listener handler : this.handlers) {
            handler.onMessageReceived(message);
        }
    }

    /** Tells the sender, when it is the signed-in user. */
    private void receipt(Received message, int state) {
        if (message.from.equals(this.self.get())) {
            for (Listener handler : this.handlers) {
                handler.onMessageStatus(message.conversation, message.uid, state);
            }
        }
    }

    private List<Received> inboxOf(String user) {
        return this.inboxes.computeIfAbsent(user, key -> new ArrayList<>());
    }

    private static boolean isUser(String jid) {
        Jid parsed = jid == null ? null : Jid.parse(jid);
        return parsed != null && ContentCodec.USER_DOMAIN.equals(parsed.getDomain());
    }

    private static String user(String jid) {
        if (!isUser(jid)) {
            throw new IllegalArgumentException("Not a user: " + jid);
        }
        return Jid.parse(jid).getBareJid();
    }

    private <T> T onExecutor(java.util.concurrent.Callable<T> task) {
        java.util.concurrent.FutureTask<T> future = new java.util.concurrent.FutureTask<>(task);
        this.executor.execute(future);
        try {
            return future.get();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
