/*
 * Checks the form, builds a RegistrationInfo and opens the password page with a flow that ends at
 * the confirm page. The info returned by the pages is kept and sent as the register request
 * through the base's submit. Because it is kept, a retry resends it without walking the pages
 * again. After sign-in, a picture held by the picker becomes the avatar before the base class
 * moves on.
 */
package lynx.plus.chat.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenterex.reactive.PromiseListener;

import kik.core.account.RegistrationInfo;
import kik.core.group.UserInfo;

import lynx.plus.R;
import lynx.plus.chat.activity.ActivityLauncher;
import lynx.plus.util.ImageUtils;
import lynx.plus.util.PhotoPicker;
import lynx.plus.util.ViewUtils;

/**
 * The registration screen, shown when nobody is signed in: name, username and e-mail address, then
 * the registration pages (password, birthday, picture, confirmation), then the register request.
 * Existing users go to the login screen from here.
 */
public class KikRegistrationFragmentAbstract extends KikPreregistrationFragmentBase {
    /**
     * Two to twenty letters, digits, dots or underscores over the whole text: "a" and "jo smith"
     * fail, while "jo_smith" passes.
     */
    private static final String USERNAME = "[A-Za-z0-9._]{2,20}";
    private static final String EMAIL = "[^@\\s]+@[^@\\s]+\\.[^@\\s]+";

    private EditText firstName;
    private EditText lastName;
    private EditText username;
    private EditText email;
    /**
     * Null until the registration pages return; once set, any later action resends it instead of
     * reopening the pages.
     */
    private RegistrationInfo registration;

    public static final class RegistrationBuilder extends FragmentBundle {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_registration, container, false);
        firstName = (EditText) v.findViewById(R.id.first_name_field);
        lastName = (EditText) v.findViewById(R.id.last_name_field);
        username = (EditText) v.findViewById(R.id.username_field);
        email = (EditText) v.findViewById(R.id.email_field);
        View register = v.findViewById(R.id.register_button);
        register.setOnClickListener(RegistrationAbstractClickListener.create(this));
        v.findViewById(R.id.login_link).setOnClickListener(new ViewUtils.SimpleClickListener() {
            @Override
            public void onClicked() {
                openLogin();
            }
        });
        setViews(new View[] {firstName, lastName, username, email, register}, v.findViewById(R.id.retry_bar));
        return v;
    }

    @Override
    protected void onActionClick() {
        if (registration != null) {
            submit(accountService.register(registration));
        } else {
            onRegisterClick();
        }
    }

    /**
     * Checks the fields, then takes the user through the registration pages; registers once the
     * last page is done.
     */
    void onRegisterClick() {
        // Non-short-circuit | runs all three checks, so every bad field shows its error at once;
        // with || only the first would. The first-name pattern needs at least one non-space
        // character.
        if (!checkField(firstName, ".*\\S.*", R.string.first_name_missing) | !checkField(username, USERNAME, R.string.username_invalid)
                | !checkField(email, EMAIL, R.string.email_invalid)) {
            return;
        }
        // The username is not trimmed: a username with spaces already failed its pattern.
        RegistrationInfo info = new RegistrationInfo(username.getText().toString(), firstName.getText().toString().trim(),
                lastName.getText().toString().trim(), email.getText().toString().trim());
        KikMultiPageRegPasswordFragment.PasswordFragmentBuilder pages = new KikMultiPageRegPasswordFragment.PasswordFragmentBuilder();
        pages.setRegistrationInfo(info).setRegistrationFlow(new RegistrationFlow(KikMultiPageRegConfirmFragment.class));
        ActivityLauncher.with(pages, getActivity()).start().addListener(new PromiseListener<Bundle>() {
            @Override
            public void onValue(Bundle result) {
                // The bundle is the confirm page's result, passed back unchanged through each
                // earlier page.
                registration = KikMultiPageRegFragmentBase.registrationOf(result);
                submit(accountService.register(registration));
            }
        });
    }

    /**
     * The picture confirmed on the picture page becomes the new user's own profile picture; the picker
     * then no longer holds it.
     */
    @Override
    protected void onSignedIn(UserInfo user) {
        // Done before super.onSignedIn so the avatar is saved before this screen closes. The image
        // is JPEG at quality 90 and is then cleared from the picker.
        if (PhotoPicker.getInstance().hasImage()) {
            contentStore.setAvatar(ImageUtils.compress(PhotoPicker.getInstance().getImage(), Bitmap.CompressFormat.JPEG, 90));
            contentStore.save();
            PhotoPicker.getInstance().clearImage();
        }
        super.onSignedIn(user);
    }

    private boolean checkField(EditText field, String pattern, int error) {
        boolean valid = field.getText().toString().matches(pattern);
        // A field that now passes loses any error left from an earlier attempt.
        field.setError(valid ? null : getString(error));
        return valid;
    }

    private void openLogin() {
        ActivityLauncher.with(new KikLoginFragmentAbstract.LoginBuilder(), getActivity()).start().addListener(new PromiseListener<Bundle>() {
            @Override
            public void onValue(Bundle result) {
                // Once the login screen returns a result, this screen closes as well.
                finish();
            }
        });
    }
}
