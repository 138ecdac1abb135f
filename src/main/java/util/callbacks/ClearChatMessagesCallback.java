package util.callbacks;

/**
 * Run when the user confirms clearing the chat messages; given the dialog that asked.
 */
public interface ClearChatMessagesCallback {
    /**
     * The dialog comes as a plain Object; the implementer casts it to use it.
     */
    void run(Object dialogInterface);
}
