package lynx.plus.chat.fragment;


/**
 * Each run calls removeBanner on the captured fragment. While queued, the runnable keeps that
 * fragment reachable.
 */
final class ConversationsRunnable implements Runnable {
    private final KikConversationsFragment fragment;

    private ConversationsRunnable(final KikConversationsFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikConversationsFragment inFragment) {
        return new ConversationsRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.removeBanner();
    }
}
