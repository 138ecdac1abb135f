package lynx.plus.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import java.util.UUID;

import com.fenterex.ui.fragment.FragmentBase;

import lynx.plus.R;
import lynx.plus.activity.HostActivity;
import lynx.plus.chat.KikApplication;
import lynx.plus.chat.fragment.KikConversationsFragment;
import lynx.plus.chat.fragment.KikScopedDialogFragment;
import lynx.plus.chat.fragment.KikRegistrationFragmentAbstract;

/**
 * The launcher: the activity that hosts the app's screens. It shows the screen its intent's
 * FragmentBundle names, or the app's first screen, once the application has started, lets that
 * screen handle the back button first, and returns the screen's result to whoever opened it.
 */
public class FragmentWrapperActivity extends FragmentActivity implements HostActivity {
    /**
     * The host is told which screen to show by its class name in this extra, with the arguments in
     * the extra below.
     */
    private static final String EXTRA_SCREEN = "lynx.plus.FragmentWrapperActivity.screen";
    private static final String EXTRA_ARGUMENTS = "lynx.plus.FragmentWrapperActivity.arguments";
    private static final String STATE_RESULT = "lynx.plus.FragmentWrapperActivity.result";
    /**
     * Also the name of the private preferences file, and the key in it, that hold the token.
     */
    private static final String EXTRA_TOKEN = "lynx.plus.FragmentWrapperActivity.token";

    private Bundle result;

    /**
     * The intent that opens the screen the bundle names in the given host activity.
     */
    public static Intent intentFor(Context context, Class<? extends FragmentWrapperActivity> host, FragmentBase.FragmentBundle bundle) {
        return new Intent(context, host)
                .putExtra(EXTRA_SCREEN, bundle.getFragmentClass().getName())
                .putExtra(EXTRA_ARGUMENTS, bundle.toBundle())
                .putExtra(EXTRA_TOKEN, token(context));
    }

    /**
     * Marks the app's own intents, so that an intent from another app names no screen. It is kept
     * in the app's private preferences, so a screen kept from an earlier run still opens.
     */
    private static synchronized String token(Context context) {
        // A random UUID is made on the first call and kept. Later calls, in this run or a later
        // one, return the stored value until the app's data is cleared.
        SharedPreferences preferences = context.getSharedPreferences(EXTRA_TOKEN, Context.MODE_PRIVATE);
        String token = preferences.getString(EXTRA_TOKEN, null);
        // The method is synchronized, so two first calls in the same process cannot store
        // different tokens.
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(EXTRA_TOKEN, token).apply();
        }
        return token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        final KikApplication application = (KikApplication) getApplication();
        // Screens inject themselves from the component, which exists once start-up is done: before
        // that, a screen kept from an earlier run of the app is not restored but shown anew.
        super.onCreate(application.isPrepared() ? savedInstanceState : null);
        setContentView(R.layout.activity_fragment_wrapper);
        // A result the screen set before the activity was recreated is kept, so it still reaches
        // the opener.
        if (savedInstanceState != null) {
            result = savedInstanceState.getBundle(STATE_RESULT);
        }
        // Opened from the app's launcher entry, or by another app, the intent names no screen: it
        // shows the app's first screen, the conversations list once a user is signed in, else
        // registration.
        final String named = token(this).equals(getIntent().getStringExtra(EXTRA_TOKEN)) ? getIntent().getStringExtra(EXTRA_SCREEN) : null;
        // After a restore with the application prepared, the fragment manager has already put the
        // screen back, so a second one is not added.
        if (getFragment() == null) {
            application.runWhenPrepared(new Runnable() {
                @Override
                public void run() {
                    // The callback can come after the activity is destroyed, and then nothing is
                    // added.
                    if (!getSupportFragmentManager().isDestroyed()) {
                        String screen = named != null ? named
                                : (application.getUsername() != null ? KikConversationsFragment.class : KikRegistrationFragmentAbstract.class).getName();
                        Fragment fragment = Fragment.instantiate(FragmentWrapperActivity.this, screen, getIntent().getBundleExtra(EXTRA_ARGUMENTS));
                        // State may already be saved when the callback runs, so the commit allows
                        // state loss.
                        getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commitAllowingStateLoss();
                    }
                }
            });
        }
    }

    /**
     * The screen this activity hosts; null until it is shown.
     */
    public Fragment getFragment() {
        return getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /**
     * The result the hosted screen returns when it closes.
     */
    public void setScreenResult(Bundle result) {
        this.result = result;
    }

    @Override
    public void onBackPressed() {
        Fragment screen = getFragment();
        // The screen gets the back press first. Returning true keeps the activity open.
        if (screen instanceof KikScopedDialogFragment && ((KikScopedDialogFragment) screen).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Can be null when the screen never set a result.
        outState.putBundle(STATE_RESULT, result);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only on a real finish, not on a recreation such as rotation. The result passed may be
        // null.
        if (isFinishing()) {
            ActivityLauncher.finished(getIntent(), result);
        }
    }
}
