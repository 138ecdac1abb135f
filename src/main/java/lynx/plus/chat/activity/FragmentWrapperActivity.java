package lynx.plus.chat.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.fenterex.ui.fragment.FragmentBase;

import lynx.plus.R;
import lynx.plus.chat.fragment.KikScopedDialogFragment;

/**
 * The launcher: the activity that hosts the app's screens. It shows the screen its intent's
 * FragmentBundle names and lets that screen handle the back button first.
 */
public class FragmentWrapperActivity extends FragmentActivity {
    private static final String EXTRA_SCREEN = "lynx.plus.FragmentWrapperActivity.screen";
    private static final String EXTRA_ARGUMENTS = "lynx.plus.FragmentWrapperActivity.arguments";

    /**
     * The intent that opens the screen the bundle names in the given host activity.
     */
    public static Intent intentFor(Context context, Class<? extends FragmentWrapperActivity> host, FragmentBase.FragmentBundle bundle) {
        return new Intent(context, host)
                .putExtra(EXTRA_SCREEN, bundle.getFragmentClass().getName())
                .putExtra(EXTRA_ARGUMENTS, bundle.toBundle());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fragment_wrapper);
        String screen = getIntent().getStringExtra(EXTRA_SCREEN);
        if (savedInstanceState == null && screen != null) {
            Fragment fragment = Fragment.instantiate(this, screen, getIntent().getBundleExtra(EXTRA_ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    public void onBackPressed() {
        Fragment screen = getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        if (screen instanceof KikScopedDialogFragment && ((KikScopedDialogFragment) screen).onBackPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
