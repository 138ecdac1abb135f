/*
 * An edit-text settings row carrying a content store and local storage set from outside; it adds
 * no behaviour to KikEditTextPreference.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import kik.core.account.ContentStore;
import kik.core.account.LocalStorage;

/**
 * The password row; only its injector names it.
 */
public class PasswordPreference extends KikEditTextPreference {
    ContentStore userManager;
    LocalStorage profileManager;

    public PasswordPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
