package lynx.plus.chat.fragment;


/**
 * Each run calls access$9400 with the captured fragment. It holds no other state, so reposting it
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
        KikChatInfoFragment.access$9400(this.fragment);
    }
}
