/*
 * Drives the registration and login screens end to end under Robolectric, using
 * RegistrationScreens to type, tap and host each screen the previous one started, then checks what
 * reached the signed-in profile and the profile store. The helper's next() only works right after
 * a tap that started a screen, and it hands back the previous host, which the tests keep. Those
 * hosts are later closed last opened first, so each page's result reaches its opener and
 * registration finishes on the first screen. State carries across screens through the application:
 * signedIn() and the ContentStore read what the app saved, not what the screens hold.
 */
package lynx.plus.chat.fragment;

import static lynx.plus.TestSupport.await;
import static lynx.plus.TestSupport.connection;
import static lynx.plus.TestSupport.startUp;
import static lynx.plus.TestSupport.tapRow;
import static lynx.plus.TestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ListView;

import com.ui.theme.PreferencesFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import kik.core.UserProfiles;
import kik.core.account.ContentStore;
import kik.core.account.RegistrationInfo;
import kik.core.net.requests.RegisterRequest;
import kik.core.storage.DatabaseStorage;
import kik.core.util.PasswordHasher;
import lynx.plus.R;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.chat.activity.KikCropActivity;
import lynx.plus.util.PhotoPicker;
import lynx.plus.widget.preferences.ResetKikPreference;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Opens a new DatabaseStorage over the application each time, so the answer reflects what the
     * app saved; the tests read null as nobody signed in.
     */
    private static String signedIn() {
        return UserProfiles.getProfile(new DatabaseStorage(KikApplication.getInstance())).getUsername();
    }

    /**
     * Checks both field checks on the first two pages, then that the birthday page receives the
     * typed password as its hash.
     */
    @Test
    public void passwordPageNeedsFourCharactersAndPassesOnlyItsHash() throws Exception {
        RegistrationScreens flow = RegistrationScreens.launch();
        flow.type(R.id.first_name_field, "Dana");
        flow.type(R.id.username_field, "d");
        flow.type(R.id.email_field, "dana@example.com");
        flow.tap(R.id.register_button);
        // A one-letter username is refused on the screen.
        assertTrue(((EditText) flow.host().findViewById(R.id.username_field)).getError() != null);
        // No started activity proves the refused form stayed on its screen rather than moving on.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        flow.type(R.id.username_field, "dana");
        flow.tap(R.id.register_button);
        // The previous host returned here is dropped, because this test never confirms back to the
        // registration screen.
        flow.next();
        assertTrue(flow.screen() instanceof KikMultiPageRegPasswordFragment);
        // Three characters, one short of the four the page requires; the error shown must be
        // exactly the resource string.
        flow.type(R.id.password_field, "abc");
        flow.tap(R.id.next_button);
        assertEquals(KikApplication.getResourceString(R.string.password_too_short_message),
                ((EditText) flow.host().findViewById(R.id.password_field)).getError().toString());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        flow.type(R.id.password_field, "abcd");
        flow.tap(R.id.next_button);
        flow.next();
        KikMultiPageRegBirthdayFragment birthday = flow.screen();
        // Compares against a new PasswordHasher's hash of the same text, so this only holds while
        // hashing "abcd" gives the same value every time.
        assertEquals(new PasswordHasher().hash("abcd"), birthday.registrationInfo.getPasswordHash());
        assertEquals("dana", birthday.registrationInfo.getUsername());
    }

    @Test
    public void profilePicturePageConfirmsAGalleryPictureAndRemembersItsSource() throws Exception {
        RegistrationScreens flow = RegistrationScreens.launch();
        flow.type(R.id.first_name_field, "Dana");
        flow.type(R.id.username_field, "dana");
        flow.type(R.id.email_field, "dana@example.com");
        flow.tap(R.id.register_button);
        // Each host handed back by next() is kept so confirm() can close them in reverse order and
        // deliver each page's result to its opener.
        ActivityController<FragmentWrapperActivity> registration = flow.next();
        flow.type(R.id.password_field, "secret");
        flow.tap(R.id.next_button);
        ActivityController<FragmentWrapperActivity> passwordPage = flow.next();
        flow.tap(R.id.next_button);
        ActivityController<FragmentWrapperActivity> birthday = flow.next();
        KikMultiPageRegProfilePicFragment page = flow.screen();

        flow.tap(R.id.choose_gallery_button);
        ShadowActivity.IntentForResult gallery = shadowOf(flow.host()).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        // A 40x20 PNG in the cache directory stands as the gallery's pick; cropping it to a square
        // gives 20x20, hence the width of 20 checked below.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Feeds the gallery result straight to the fragment, as if the gallery returned the file's
        // URI.
        page.onActivityResult(PhotoPicker.REQUEST_GALLERY, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The picture is confirmed cropped to a square before it is kept.
        Intent crop = shadowOf(flow.host()).getNextStartedActivityForResult().intent;
        assertEquals(KikCropActivity.class.getName(), crop.getComponent().getClassName());
        // Builds the crop screen from the started intent and passes its result code back as the
        // confirm request, with no data.
        KikCropActivity cropped = Robolectric.buildActivity(KikCropActivity.class, crop).setup().get();
        page.onActivityResult(PhotoPicker.REQUEST_CONFIRM, shadowOf(cropped).getResultCode(), null);
        assertTrue(PhotoPicker.getInstance().hasImage());
        assertEquals(20, PhotoPicker.getInstance().getImage().getWidth());

        // Left for the next page, the page keeps where its picture came from.
        ActivityController<FragmentWrapperActivity> picture = flow.next().pause();
        KikMultiPageRegConfirmFragment confirm = flow.screen();
        assertEquals("gallery", confirm.getArguments().getString("photoSource"));
        // -1 is the default, so a missing key fails rather than passes.
        assertEquals(PhotoPicker.REQUEST_GALLERY, KikApplication.getInstance()
                .getSharedPreferences("com.lynx.plus.registerSharedPrefs", 0).getInt("profilePicRegister", -1));

        // Once registered, the picture is the user's own profile picture, kept by the profile store.
        flow.confirm(registration, picture, birthday, passwordPage);
        // Registration finishes asynchronously after the pages close, so the test waits for the
        // first screen's host to finish.
        waitUntil(() -> flow.host().isFinishing());
        ContentStore profiles = ((KikRegistrationFragmentAbstract) flow.screen()).contentStore;
        assertEquals("dana", profiles.getCachedUser().getUsername());
        byte[] own = profiles.getCachedUser().getAvatar();
        // The stored avatar bytes decode to the same 20-pixel width as the cropped picture.
        assertEquals(20, BitmapFactory.decodeByteArray(own, 0, own.length).getWidth());

        // Settings -> Reset, confirmed, signs dana out; a new account is itself and starts without a
        // picture, as on a fresh install.
        FragmentWrapperActivity launcher = Robolectric.setupActivity(FragmentWrapperActivity.class);
        // Clears the started intents left by registration so the lookups below see only what this
        // part starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ActivityLauncher.with(new PreferencesFragment.PreferencesArgs(), launcher).start();
        // Hosts the preferences screen the launcher started and taps the row of its list that
        // belongs to the reset preference.
        tapRow((ListView) Robolectric.buildActivity(FragmentWrapperActivity.class, shadowOf(launcher).getNextStartedActivity())
                .setup().get().getFragment().getView(), ResetKikPreference.class);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The same ContentStore object is checked before and after, so the reset changed the
        // cached user in place.
        assertNull(profiles.getCachedUser().getUsername());
        RegistrationScreens next = RegistrationScreens.launch();
        next.register("eve", "eve@example.com", "secret");
        waitUntil(() -> next.host().isFinishing());
        assertEquals("eve", profiles.getCachedUser().getUsername());
        // No avatar for eve shows dana's picture was not carried into the new account.
        assertNull(profiles.getCachedUser().getAvatar());
    }

    @Test
    public void takenUsernameIsRefusedAndLoginChecksThePassword() throws Exception {
        // The connection must be running before a request can be sent through it.
        startUp();
        RegistrationInfo existing = new RegistrationInfo("dana", "Dana", "", "dana@example.com");
        existing.setPasswordHash(new PasswordHasher().hash("secret"));
        // Registers dana directly on the server and waits for the reply, so the name is taken
        // before any screen is shown.
        await(connection().send(new RegisterRequest(existing)));

        RegistrationScreens flow = RegistrationScreens.launch();
        // The username "Dana" differs from the taken "dana" only in case, and the test expects it
        // to be refused all the same.
        flow.register("Dana", "other@example.com", "secret");
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(signedIn());
        RegistrationScreens.press(DialogInterface.BUTTON_POSITIVE);
        // After the error dialog is dismissed, the register button is enabled again, so the user
        // can retry.
        assertTrue(flow.host().findViewById(R.id.register_button).isEnabled());

        flow.tap(R.id.login_link);
        ActivityController<FragmentWrapperActivity> registration = flow.next();
        // Logs in with the email address rather than the username.
        flow.type(R.id.login_username_field, "dana@example.com");
        flow.type(R.id.login_password_field, "wrong");
        flow.tap(R.id.login_button);
        // The login button coming back enabled marks the failed attempt as finished.
        waitUntil(() -> flow.host().findViewById(R.id.login_button).isEnabled());
        assertNull(signedIn());
        RegistrationScreens.press(DialogInterface.BUTTON_POSITIVE);

        flow.type(R.id.login_password_field, "secret");
        flow.tap(R.id.login_button);
        waitUntil(() -> "dana".equals(signedIn()));
        waitUntil(() -> flow.host().isFinishing());
        flow.next();
        // The address book screen opened after login is told it came from login.
        assertEquals("login", ((FullScreenAddressbookFragment) flow.screen()).getArguments().getString("address-book-sync-origin"));
        RegistrationScreens.close(registration);
        // Holds when the registration host was either not finishing or was finishing and then
        // destroyed by close().
        assertFalse(registration.get().isFinishing() && !registration.get().isDestroyed());
    }
}
