package kik.core.manager;

import com.fenterex.reactive.PromiseListener;

import kik.core.account.ConnectionStore;
import kik.core.account.GroupStore;
import kik.core.account.LocalStorage;
import kik.core.group.Message2;
import kik.core.group.MessageBin;
import kik.core.net.RequestException;
import kik.core.net.requests.SendMessageRequest;

/**
 * Sends the user's messages: each goes into its conversation's bin, then out through the
 * connection (waiting there while offline). The server's answer marks it sent; a refusal marks it
 * as the server's error, a message that could not be sent at all as failed. The receipts that
 * follow move it on (see Message2's priority).
 */
public final class ChatManager {
    /**
     * These states share one scale with the receipts in Listener.onMessageStatus (300 pushed up to
     * 600 error); ERROR is that same 600.
     */
    public static final int SENT = 200;
    public static final int ERROR = 600;
    public static final int FAILED = -100;
    /** A message waiting for its content's file to go up before it goes. */
    public static final int UPLOADING = 101;

    private final ConnectionStore connection;
    private final GroupStore groupStore;
    private final LocalStorage storage;

    public ChatManager(ConnectionStore connection, GroupStore groupStore, LocalStorage storage) {
        this.connection = connection;
        this.groupStore = groupStore;
        this.storage = storage;
    }

    /**
     * Sends the text to the conversation (a user's or a group's jid); the message as stored.
     */
    public Message2 sendText(String conversationJid, String text) {
        return send(Message2.createWithAttachment(text, conversationJid, Message2.MessageKind.TEXT));
    }

    /**
     * Sends one of the user's messages, made for its conversation; the message as stored.
     */
    public Message2 send(final Message2 message) {
        // Stored first, so the message is in its conversation before any answer can move its
        // state.
        this.groupStore.update(message);
        this.connection.send(new SendMessageRequest(message)).addListener(new PromiseListener<SendMessageRequest>() {
            @Override
            public void onValue(SendMessageRequest answer) {
                setState(message, SENT);
            }

            @Override
            public void onError(Throwable error) {
                // A RequestException is a server refusal and gives ERROR; any other error gives
                // FAILED.
                setState(message, error instanceof RequestException ? ERROR : FAILED);
            }
        });
        // Returns at once; the state changes later, from the listener.
        return message;
    }

    /** Gives the message the state in its conversation, which hears of it. */
    public void setState(Message2 message, int state) {
        MessageBin bin = this.groupStore.findBin(message.getMessageId());
        // A message whose bin cannot be found is left unchanged and not stored again.
        if (bin != null) {
            bin.setMessageStatus(message, state, this.storage);
            this.groupStore.update(message);
        }
    }
}
