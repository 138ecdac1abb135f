package lynx.plus.chat.fragment;


/**
 * Each run calls access$14500 with the captured fragment. The field keeps the fragment reachable
 * until the runnable is dropped.
 */
final class ChatInfoReloadRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoReloadRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoReloadRunnable(inFragment);
    }

    @Override
    public void run() {
        KikChatInfoFragment.access$14500(this.fragment);
    }
}
