/*
 * An edit-text settings row carrying a content store and a connection store set from outside; it
 * adds no behaviour to KikEditTextPreference.
 */
package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import kik.core.account.ConnectionStore;
import kik.core.account.ContentStore;

/**
 * The e-mail row; only its injector names it.
 */
public class KikEmailPreference extends KikEditTextPreference {
    ContentStore contentStore;
    ConnectionStore connectionStore;

    public KikEmailPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
