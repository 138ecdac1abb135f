package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.startUp;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;


import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import lynx.plus.R;
import lynx.plus.chat.activity.FragmentWrapperActivity;

/**
 * Walks the registration screens the way a user does: each screen is the one the previous one
 * started, hosted like the app hosts it.
 */
public final class RegistrationScreens {
    /**
     * Holds the host of the screen on top. next() replaces it and confirm() sets it back to the
     * registration screen.
     */
    private ActivityController<FragmentWrapperActivity> current;

    private RegistrationScreens() {
    }

    /** The launcher, with nobody signed in: the registration screen. */
    public static RegistrationScreens launch() throws InterruptedException {
        RegistrationScreens flow = new RegistrationScreens();
        flow.current = Robolectric.buildActivity(FragmentWrapperActivity.class).setup();
        startUp();
        return flow;
    }

    @SuppressWarnings("unchecked")
    public <T> T screen() {
        return (T) current.get().getFragment();
    }

    public FragmentWrapperActivity host() {
        return current.get();
    }

    /** The screen the current one started, hosted as the app hosts it. */
    public ActivityController<FragmentWrapperActivity> next() throws InterruptedException {
        // Read from the application, so a start by any hosted activity is found, not only one by
        // the current host.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a screen was started", started);
        ActivityController<FragmentWrapperActivity> previous = current;
        current = Robolectric.buildActivity(FragmentWrapperActivity.class, started).setup();
        startUp();
        // The host that was left is returned so that the caller can close it once it is finishing.
        return previous;
    }

    public void type(int field, String text) {
        ((EditText) current.get().findViewById(field)).setText(text);
    }

    public void tap(int view) {
        current.get().findViewById(view).performClick();
        // Runs the work the tap posted before the next step reads the screen.
        ShadowLooper.idleMainLooper();
    }

    /** Closes a finished host the way the system does, which hands its result to its opener. */
    public static void close(ActivityController<FragmentWrapperActivity> host) {
        // A host that is not finishing is left as it is.
        if (host.get().isFinishing()) {
            // Torn down in the order the system uses.
            host.pause().stop().destroy();
            ShadowLooper.idleMainLooper();
        }
    }

    /** Fills the registration screen and registers, through every page, as the given user. */
    public void register(String username, String email, String password) throws Exception {
        type(R.id.first_name_field, "Dana");
        type(R.id.last_name_field, "Scully");
        type(R.id.username_field, username);
        type(R.id.email_field, email);
        tap(R.id.register_button);
        ActivityController<FragmentWrapperActivity> registration = next();
        type(R.id.password_field, password);
        tap(R.id.next_button);
        ActivityController<FragmentWrapperActivity> passwordPage = next();
        tap(R.id.next_button);
        ActivityController<FragmentWrapperActivity> birthday = next();
        tap(R.id.next_button);
        ActivityController<FragmentWrapperActivity> picture = next();
        // Pages are passed last opened first: picture, birthday, then password. The registration
        // screen is passed on its own.
        confirm(registration, picture, birthday, passwordPage);
    }

    /**
     * Confirms on the last page, which closes the pages in turn (the given ones, the last opened
     * first), back to the registration screen, which registers.
     */
    @SafeVarargs
    public final void confirm(ActivityController<FragmentWrapperActivity> registration, ActivityController<FragmentWrapperActivity>... pages) {
        tap(R.id.next_button);
        // The last page closes first, then the rest in the order given.
        close(current);
        for (ActivityController<FragmentWrapperActivity> page : pages) {
            close(page);
        }
        // From here, calls act on the registration screen again.
        current = registration;
    }

    /** Presses a button of the dialog on top. */
    public static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }
}
