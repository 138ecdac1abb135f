package lynx.plus.chat.fragment;


/**
 * Carries the Throwable from where it was caught to wherever the runnable is run, and hands it to
 * the fragment's error listener there.
 */
final class ChatInfoErrorRunnable implements Runnable {
    private final KikChatInfoFragment.ErrorListener fragment;
    private final Throwable error;

    private ChatInfoErrorRunnable(final KikChatInfoFragment.ErrorListener inFragment, final Throwable inError) {
        this.fragment = inFragment;
        this.error = inError;
    }

    public static Runnable create(final KikChatInfoFragment.ErrorListener inFragment, final Throwable inError) {
        return new ChatInfoErrorRunnable(inFragment, inError);
    }

    @Override
    public void run() {
        this.fragment.deliver(this.error);
    }
}
