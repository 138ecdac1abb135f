package lynx.plus.chat.fragment.registration;

import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import kik.core.account.ConnectionStore;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.fragment.KikIqFragmentBase;
import lynx.plus.stubs.ChatServerConnection;

/**
 * Opening the phone verification screens as the app does, and reading what they show.
 */
final class PhoneScreens {
    private PhoneScreens() {
    }

    /** A screen on the shared base, to reach the app's connection. */
    public static class Probe extends KikIqFragmentBase {
        /**
         * The probe exists only so injection fills connectionStore and it can be read.
         */
        ConnectionStore connection() {
            return connectionStore;
        }
    }

    /** The app's connection, which is the chat-server stand-in. */
    static ChatServerConnection connection() {
        Probe probe = new Probe();
        KikApplication.getInstance().getCoreComponent().inject(probe);
        // The cast holds only while the app's connection is a ChatServerConnection; any other
        // fails with ClassCastException.
        return (ChatServerConnection) probe.connection();
    }

    /** The app's launcher, once started. */
    static FragmentWrapperActivity launcher() throws InterruptedException {
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
        startUp();
        return launcher;
    }

    /** The host of the next screen the activity opens, once it opened it, shown. */
    static ActivityController<FragmentWrapperActivity> opened(Activity from) throws InterruptedException {
        // Peeking leaves the intent in place; getNextStartedActivity below then takes it.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The host is built from that intent so it opens the screen that was asked for.
        ActivityController<FragmentWrapperActivity> host = Robolectric.buildActivity(FragmentWrapperActivity.class, intent).setup();
        startUp();
        return host;
    }

    /** Closes the host as the system does once it finished, which hands its result back. */
    static void close(ActivityController<FragmentWrapperActivity> host) {
        host.pause().stop().destroy();
    }

    /** Types the text a key at a time. */
    static void type(EditText field, String text) {
        // Appending one key at a time fires the field's text listeners once per key, as typing
        // does.
        for (char key : text.toCharArray()) {
            field.append(String.valueOf(key));
        }
    }

    static String text(Activity host, int id) {
        return ((TextView) host.findViewById(id)).getText().toString();
    }

    /** The dialog shown last, once it is one with that title. */
    static AlertDialog dialogTitled(String title) throws InterruptedException {
        waitUntil(() -> {
            Dialog shown = ShadowDialog.getLatestDialog();
            // String.valueOf turns a missing title into "null", so a dialog without a title never
            // matches a real title.
            return shown != null && shown.isShowing() && title.equals(String.valueOf(shadowOf((AlertDialog) shown).getTitle()));
        });
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** The captcha page the dialog shows. */
    static WebView captchaPage(Dialog dialog) {
        return webViewIn(dialog.getWindow().getDecorView());
    }

    /**
     * This is a depth-first search returning the first WebView found, or null when there is none.
     */
    private static WebView webViewIn(View view) {
        if (view instanceof WebView) {
            return (WebView) view;
        }
        // The instanceof check ends the loop at once for a view that is not a group.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            WebView found = webViewIn(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The user solves the captcha: its page ends on the URL the server gives a solved page. */
    static void solve(Dialog dialog) {
        WebView page = captchaPage(dialog);
        // The solved URL is derived from the captcha page the dialog loaded.
        String solved = connection().getChallengeServer().solvedCaptchaPage(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, solved);
    }
}
