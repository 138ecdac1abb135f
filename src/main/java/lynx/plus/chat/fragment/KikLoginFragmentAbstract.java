/*
 * Shows a username and password form, with the username filled in from a named preferences file. A
 * login press checks both fields and saves the trimmed username. It then hashes the password and
 * submits the account service's login call.
 */
package lynx.plus.chat.fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.fenterex.inject.KikComponent;
import com.fenterex.session.SessionManager;

import kik.core.account.GroupStore;
import kik.core.account.LoginStore;
import kik.core.account.SettingsStore;
import kik.core.util.PasswordHasher;

import lynx.plus.R;

/**
 * The login screen: an existing account's username (or e-mail address) and password. The last
 * username used is filled in.
 */
public class KikLoginFragmentAbstract extends KikPreregistrationFragmentBase {
    /**
     * Name of the preferences file, read through settingsStore, that keeps the last username.
     */
    private static final String LOGIN_PREFERENCES = "lynx.plus.login";
    private static final String LAST_USERNAME = "lastUsername";

    kik.core.settings.SettingsStore settingsStore;
    SessionManager sessionManager;
    LoginStore loginStore;
    SettingsStore preferences;
    GroupStore groupStore;

    private EditText username;
    private EditText password;

    public static final class LoginBuilder extends FragmentBundle {
    }

    @Override
    protected void inject(KikComponent component) {
        component.inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_login, container, false);
        username = (EditText) v.findViewById(R.id.login_username_field);
        password = (EditText) v.findViewById(R.id.login_password_field);
        // Empty when no username has been saved yet.
        username.setText(loginPreferences().getString(LAST_USERNAME, ""));
        View login = v.findViewById(R.id.login_button);
        login.setOnClickListener(PreregistrationRetryClickListener.create(this));
        setViews(new View[] {username, password, login}, v.findViewById(R.id.retry_bar));
        return v;
    }

    @Override
    protected void onActionClick() {
        String name = username.getText().toString().trim();
        // For example, a username of "  " trims to empty, so each field's error is set or cleared
        // and nothing is sent. A null error clears one left from an earlier attempt.
        if (name.isEmpty() || password.getText().length() == 0) {
            username.setError(name.isEmpty() ? getString(R.string.username_invalid) : null);
            password.setError(password.getText().length() == 0 ? getString(R.string.password_too_short_message) : null);
            return;
        }
        // Saved before the request, so the username is remembered even when the login then fails.
        loginPreferences().edit().putString(LAST_USERNAME, name).apply();
        // Only the hashed password is passed to login. The password is not trimmed, only checked
        // for length.
        submit(accountService.login(name, new PasswordHasher().hash(password.getText().toString())));
    }

    private SharedPreferences loginPreferences() {
        return settingsStore.getPreferences(LOGIN_PREFERENCES);
    }
}
