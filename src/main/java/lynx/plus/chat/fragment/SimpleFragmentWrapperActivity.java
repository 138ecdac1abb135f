package lynx.plus.chat.fragment;

import android.os.Bundle;

import kik.core.AccountService;

import lynx.plus.chat.KikApplication;
import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.util.FragmentInjector;

/**
 * A plain host of one screen: unlike the app's main host, it shows no app-wide dialogs (captcha,
 * ban) over its screen.
 */
public class SimpleFragmentWrapperActivity extends FragmentWrapperActivity {
    /**
     * Assigned only by the runnable in onCreate. It stays null until that runnable has run.
     */
    protected AccountService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injected once start-up has built the component, before the screen is shown.
        ((KikApplication) getApplication()).runWhenPrepared(new Runnable() {
            @Override
            public void run() {
                FragmentInjector.getComponent(SimpleFragmentWrapperActivity.this).inject(SimpleFragmentWrapperActivity.this);
            }
        });
        // The injection is only queued above. The base onCreate follows it, not the injection
        // itself.
        super.onCreate(savedInstanceState);
    }
}
