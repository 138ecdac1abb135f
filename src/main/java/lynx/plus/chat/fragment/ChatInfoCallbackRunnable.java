/*
 * Runnable that calls runCallback on the fragment captured by create each time it runs. It holds
 * no other state, so every run makes the same call.
 */
package lynx.plus.chat.fragment;


final class ChatInfoCallbackRunnable implements Runnable {
    private final KikChatInfoFragment fragment;

    private ChatInfoCallbackRunnable(final KikChatInfoFragment inFragment) {
        this.fragment = inFragment;
    }

    public static Runnable create(final KikChatInfoFragment inFragment) {
        return new ChatInfoCallbackRunnable(inFragment);
    }

    @Override
    public void run() {
        this.fragment.runCallback();
    }
}
