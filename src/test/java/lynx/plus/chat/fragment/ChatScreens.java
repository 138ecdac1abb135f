package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.startUp;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;

/**
 * Chats opened as the app opens them, in hosts shown on the screen, so their views are laid out
 * and what they post runs.
 */
final class ChatScreens {
    /**
     * Holds static helpers only; it is never instantiated.
     */
    private ChatScreens() {
    }

    /**
     * The chat of the conversation, opened from the app's first screen, which is not shown: the
     * conversations list's rows stop at the hidden strings (README).
     */
    static KikChatFragment openShown(String jid) throws InterruptedException {
        // The launcher is only used to start the chat's intent. It is never shown itself.
        FragmentWrapperActivity launcher = Robolectric.buildActivity(FragmentWrapperActivity.class).create().start().resume().get();
        startUp();
        ActivityLauncher.with(new KikChatFragment.ChatArgsBuilder().setConversationJid(jid), launcher).start();
        // Consumes the started intent, so the launcher's queue is empty afterwards.
        return (KikChatFragment) screenOf(shadowOf(launcher).getNextStartedActivity());
    }

    /** Runs what the chat posted for the next second. */
    static void settle() {
        // Advances one second of main-looper time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The screen an intent of the app opens, hosted as the app hosts it. */
    static Object screenOf(Intent intent) throws InterruptedException {
        FragmentWrapperActivity host = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup().get();
        startUp();
        return host.getFragment();
    }
}
