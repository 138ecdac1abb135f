package lynx.plus.chat.fragment;


/**
 * Each run calls saveConversation on the captured fragment. It holds no other state, so reposting it
 * repeats the same call.
 */
final class ChatInfoSaveRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoSaveRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoSaveRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.saveConversation();
    }
}
