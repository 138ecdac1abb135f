package lynx.plus.chat.fragment;


/**
 * Each run calls syncGroup on the captured fragment. It can be posted repeatedly, because it
 * holds no other state.
 */
final class ChatInfoSyncRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoSyncRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoSyncRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.syncGroup();
    }
}
