package lynx.plus.chat.fragment;


/**
 * Holds the fragment's members-added listener. Each run hands the outcome to the listener on the
 * thread the runnable runs on.
 */
final class ChatInfoGroupUpdateRunnable implements Runnable {
    private final KikChatInfoFragment.GroupUpdateListener listener;

    private ChatInfoGroupUpdateRunnable(final KikChatInfoFragment.GroupUpdateListener inListener) {
        this.listener = inListener;
    }

    public static Runnable create(final KikChatInfoFragment.GroupUpdateListener inListener) {
        return new ChatInfoGroupUpdateRunnable(inListener);
    }

    @Override
    public void run() {
        // No guard against repeat runs: each run delivers again.
        this.listener.deliver();
    }
}
