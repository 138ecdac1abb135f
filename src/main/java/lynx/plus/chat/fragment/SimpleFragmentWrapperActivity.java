package lynx.plus.chat.fragment;

import android.os.Bundle;

import com.fenterex.inject.KikComponent;

import kik.core.AccountService;

import lynx.plus.chat.activity.FragmentWrapperActivity;
import lynx.plus.util.FragmentInjector;

/**
 * A plain host of one screen: unlike the app's main host, it shows no app-wide dialogs (captcha,
 * ban) over its screen.
 */
public class SimpleFragmentWrapperActivity extends FragmentWrapperActivity {
    protected AccountService accountService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        KikComponent component = FragmentInjector.getComponent(this);
        if (component != null) {
            component.inject(this);
        }
        super.onCreate(savedInstanceState);
    }
}
