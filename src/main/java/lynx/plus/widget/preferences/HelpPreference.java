package lynx.plus.widget.preferences;

import android.content.Context;
import android.util.AttributeSet;

import kik.core.account.ContentStore;

/**
 * The help row; only its injector names it.
 */
public class HelpPreference extends KikModalPreference {
    /**
     * Package-private so an injector in this package can fill it.
     */
    ContentStore contentStore;

    public HelpPreference(Context context, AttributeSet attrs) {
        super(context, attrs, null);
    }
}
