package lynx.plus.chat.fragment;


/**
 * Carries the Throwable from where it was caught to wherever the runnable is run, and hands it to
 * the fragment's error listener there.
 */
final class ChatInfoErrorRunnable implements Runnable {
    private final KikChatInfoFragment.ErrorListener listener;
    private final Throwable error;

    private ChatInfoErrorRunnable(final KikChatInfoFragment.ErrorListener inListener, final Throwable inError) {
        this.listener = inListener;
        this.error = inError;
    }

    public static Runnable create(final KikChatInfoFragment.ErrorListener inListener, final Throwable inError) {
        return new ChatInfoErrorRunnable(inListener, inError);
    }

    @Override
    public void run() {
        this.listener.deliver(this.error);
    }
}
