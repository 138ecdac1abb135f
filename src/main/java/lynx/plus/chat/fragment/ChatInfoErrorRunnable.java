package lynx.plus.chat.fragment;


/**
 * Carries the Throwable from where it was caught to wherever the runnable is run. Both it and the
 * KikChatInfoFragment$17 instance go to access$3900.
 */
final class ChatInfoErrorRunnable implements Runnable {
    private final KikChatInfoFragment$17 fragment;
    private final Throwable error;

    private ChatInfoErrorRunnable(final KikChatInfoFragment$17 inFragment, final Throwable inError) {
        this.fragment = inFragment;
        this.error = inError;
    }

    public static Runnable create(final KikChatInfoFragment$17 inFragment, final Throwable inError) {
        return new ChatInfoErrorRunnable(inFragment, inError);
    }

    @Override
    public void run() {
        KikChatInfoFragment$17.access$3900(this.fragment, this.error);
    }
}
