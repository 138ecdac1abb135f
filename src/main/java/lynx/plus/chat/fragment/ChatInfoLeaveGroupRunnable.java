package lynx.plus.chat.fragment;


/**
 * Holds the fragment's left-group listener. Each run hands the outcome to the listener on the
 * thread the runnable runs on.
 */
final class ChatInfoLeaveGroupRunnable implements Runnable {
    private final KikChatInfoFragment.LeaveGroupListener listener;

    private ChatInfoLeaveGroupRunnable(final KikChatInfoFragment.LeaveGroupListener inListener) {
        this.listener = inListener;
    }

    public static Runnable create(final KikChatInfoFragment.LeaveGroupListener inListener) {
        return new ChatInfoLeaveGroupRunnable(inListener);
    }

    @Override
    public void run() {
        // No guard against repeat runs: each run delivers again.
        this.listener.deliver();
    }
}
