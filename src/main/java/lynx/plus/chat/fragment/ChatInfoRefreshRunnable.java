package lynx.plus.chat.fragment;


/**
 * Each run calls refreshView on the fragment. While the runnable is queued, it keeps that
 * fragment reachable.
 */
final class ChatInfoRefreshRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoRefreshRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoRefreshRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.refreshView();
    }
}
